/*
 * Pairs the user's balance with the pending shopping order inside the cart response's data object.
 * Gson fills both from the balance and order keys and leaves either one null when its key is
 * absent.
 */
package app.velrario.me.booklist.type;

import app.velrario.me.me.type.UserBalance;

import com.google.gson.annotations.SerializedName;

public class ShoppingCarListData {

    @SerializedName("balance")
    private UserBalance mBalance;
    @SerializedName("order")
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
