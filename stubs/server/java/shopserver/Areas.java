// Part of the shop-server stand-in (see ShopServer): registers each area's methods.
package shopserver;

final class Areas {
    private Areas() {
    }

    /** The seed files (stubs/server/data/seed/NAME.json), loaded in this order. */
    static final String[] SEEDS = {"core", "account", "home", "cart", "address", "detail", "bargain"};

    static void register(ShopServer s) {
        Accounts.register(s);
        Start.register(s);
        Home.register(s);
        Cart.register(s);
        Addresses.register(s);
        Detail.register(s);
        // after the areas whose goods, SKU, buy and check-out answers they add to
        Bargains.register(s);
        GroupOns.register(s);
    }
}
