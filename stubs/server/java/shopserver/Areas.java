// Part of the shop-server stand-in (see ShopServer): registers each area's methods.
package shopserver;

final class Areas {
    private Areas() {
    }

    /** The seed files (stubs/server/data/seed/NAME.json), loaded in this order. */
    static final String[] SEEDS = {"core", "account", "home", "cart", "address", "detail", "browse", "live", "pay", "im", "orders", "scan", "services", "found", "bargain", "member"};

    static void register(ShopServer s) {
        Accounts.register(s);
        Start.register(s);
        Home.register(s);
        Cart.register(s);
        Orders.register(s);
        Addresses.register(s);
        Messages.register(s);
        Events.register(s);
        Detail.register(s);
        // after the detail and cart areas: they wrap their buy-now, goods page and check-out
        Bargains.register(s);
        GroupOns.register(s);
        Services.register(s);
        // after the product page: scanning wraps its GetItemSkuInfo and SubmitAddShoppingCart
        Scan.register(s);
        // after the address area: the next-day region pick wraps its SubmitDeliveryDetail
        Browse.register(s);
        IM.register(s);
        Live.register(s);
        Pay.register(s);
        Found.register(s);
        Member.register(s);
    }
}
