/*
 * Wraps TCAgent reporting calls for login, placed orders, successful payments, cart views, item
 * views and cart additions. Every method catches any exception and logs its message through
 * BuglyLog under the class's simple name, so a reporting failure never reaches the caller. Order
 * and payment events take the member id from the UserModel singleton's user info.
 */
package unnamed;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tendcloud.tenddata.Order;
import com.tendcloud.tenddata.ShoppingCart;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import java.util.List;

public class Analytics {

    public static void onLogin(String userId, TDAccount.AccountType accountType, String accountName) {
        try {
            TCAgent.onLogin(userId, accountType, accountName);
        } catch (Exception e) {
            BuglyLog.e(Analytics.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * productPrice becomes the order total in CNY, and the category is sent empty. Each line's
     * final price is cast to int, so a fractional price such as 12.9 is reported as 12.
     */
    public static void trackOrder(String orderId, List<OrderProduct> productInfos, int productPrice) {
        try {
            Order order = Order.createOrder(orderId, productPrice, "CNY");
            for (OrderProduct productInfo : productInfos) {
                order.addItem(productInfo.productCode, ""/*分类*/, productInfo.productName, (int) productInfo.finalPrice, productInfo.quantity);
            }
            // Appending "" turns memberId into a string. A missing user info throws here and is
            // caught below.
            TCAgent.onPlaceOrder(UserModel.getInstance().getUserInfo().memberId + "", order);
        } catch (Exception e) {
            BuglyLog.e(Analytics.class.getSimpleName(), e.getMessage());
        }
    }


    /**
     * Reports payment for an order rebuilt from its id and amount only; no line items are
     * attached.
     */
    public static void trackPayment(String orderId, String paymentType, int productPrice) {
        try {
            Order order = Order.createOrder(orderId, productPrice, "CNY");
            TCAgent.onOrderPaySucc(UserModel.getInstance().getUserInfo().memberId + "", paymentType, order);
        } catch (Exception e) {
            BuglyLog.e(Analytics.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Flattens every product of every cart group into one ShoppingCart and sends a single report.
     * Prices are cast to int as in trackOrder.
     */
    public static void trackCart(List<CartInfo> infoList) {
        try {
            ShoppingCart shoppingCart = ShoppingCart.createShoppingCart();
            for (CartInfo info : infoList) {
                for (ProductInfo product : info.products) {
                    shoppingCart.addItem(product.productCode, product.name, "", (int) product.price, product.amount);
                }
            }
            TCAgent.onViewShoppingCart(shoppingCart);
        } catch (Exception e) {
            BuglyLog.e(Analytics.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Drink products use centerId as the item id and count as the quantity.
     */
    public static void trackDrinkCart(List<DrinkProductInfo> infoList) {
        try {
            ShoppingCart shoppingCart = ShoppingCart.createShoppingCart();
            for (DrinkProductInfo productInfo : infoList) {
                shoppingCart.addItem(productInfo.centerId, productInfo.name, "", (int) productInfo.finalPrice, productInfo.count);
            }
            TCAgent.onViewShoppingCart(shoppingCart);
        } catch (Exception e) {
            BuglyLog.e(Analytics.class.getSimpleName(), e.getMessage());
        }

    }

    /**
     * Category is sent empty and price is passed through unchanged.
     */
    public static void trackViewItem(String centerId, String title, int price) {
        try {
            TCAgent.onViewItem(centerId, "" /*分类*/, title, price);
        } catch (Exception e) {
            BuglyLog.e(Analytics.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Sends the item with an empty category and the given quantity.
     */
    public static void trackAddToCart(String centerId, String name, int price, int quantity) {
        try {
            TCAgent.onAddItemToShoppingCart(centerId, "", name, price, quantity);
        } catch (Exception e) {
            BuglyLog.e(Analytics.class.getSimpleName(), e.getMessage());
        }
    }


}
