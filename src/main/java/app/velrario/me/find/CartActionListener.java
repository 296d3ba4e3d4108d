package app.velrario.me.find;

/**
 * 点击根据触发的动作，设置到购物车中，需要对应的界面面板进行
 * 的一些处理，例如购物车数量的改变等动作
 * 
 *
 */
public interface CartActionListener {
    
    /**
     * 当有书籍添加到购物车之后，需要调用这个方法
     * 
     * @param position
     */
    public void onCartAdded(int position) ;
    
    /**
     * 对话框选择触发
     * 
     * @param choice
     */
    public void onDialogChoice(int choice) ;

}
