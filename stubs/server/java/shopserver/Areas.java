// Part of the shop-server stand-in (see ShopServer): registers each area's methods.
package shopserver;

final class Areas {
    private Areas() {
    }

    static void register(ShopServer s) {
    }
}
