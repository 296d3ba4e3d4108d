package app.velrario.me.booklist.type;

import app.velrario.me.me.type.UserBalance;

import com.google.gson.a.b;

/**
 * Pairs the user's UserBalance with a ShoppingOrder taken from the same response.
 */
public class ShoppingCarListData {

    @b(a = "balance")
    private UserBalance mBalance;
    @b(a = "order")
    private ShoppingOrder mOrder;

    public UserBalance getUserBalance() {
        return mBalance;
    }

    public void setUserBalance(UserBalance userBalance) {
        this.mBalance = userBalance;
    }

    public ShoppingOrder getOrder() {
        return mOrder;
    }

    public void setOrder(ShoppingOrder order) {
        this.mOrder = order;
    }


}
