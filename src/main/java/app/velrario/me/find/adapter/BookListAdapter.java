/*
 * Fills each row of the book list from a DetailData: cover, title, labels, score, read and share
 * counts, a borrow tag, and a borrow button whose look follows the cart and stock state.
 * CommonAdapter calls convert for each row, and bindView sets every view. Clicks go to
 * BorrowClickListener and CoverClickListener, which read this adapter's activity and listener
 * fields. Until setListener is called, borrow clicks pass a null listener on to FindUtils.
 */
package app.velrario.me.find.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.RecommendLabels;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.view.FlowLayout;
import com.rentalor.appformwork.view.LineImageLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BookListAdapter extends CommonAdapter<DetailData> {
    private DisplayImageOptions imageOptions;
    /**
     * Queried for each row through FindUtils.isInCart, to see whether the book is already in the
     * cart.
     */
    private BookCartProviderService cartService;
    /**
     * Package-private so BorrowClickListener can pass it along; it stays null until setListener is
     * called.
     */
    CartActionListener listener;
    /**
     * The same object as the constructor's context, kept as a BaseTitleActvity so the click
     * listeners can hand it to FindUtils and start activities with it.
     */
    BaseTitleActvity activity;
    public BookListAdapter(BaseTitleActvity context, int layoutId, DisplayImageOptions options, BookCartProviderService service) {
        super(context, layoutId);
        imageOptions = options;
        cartService = service;
        activity = context;
    }

    public void setListener(CartActionListener listener){
        this.listener = listener;
    }



    @Override
    protected void convert(ViewHolderEntity holder, DetailData item, int position) {
        bindView(holder, item, position);
    }

    protected void bindView(final ViewHolderEntity holder, final DetailData data, int position) {
        ImageView coverIcon = holder.getView(R.id.book_fin_item_cover);
        TextView bookName = holder.getView(R.id.book_fin_item_title);
        FlowLayout bookLabels = holder.getView(R.id.book_fin_item_labels);
        LineImageLayout bookDesc = holder.getView(R.id.book_fin_item_desc);
        TextView readCount = holder.getView(R.id.book_fin_item_readcount);
        TextView shareCount = holder.getView(R.id.book_fin_item_sharecount);
        View line = holder.getView(R.id.book_fin_item_line);

        TextView tagBorrow = holder.getView(R.id.book_fin_item_headtag);
        TextView btnBorrow = holder.getView(R.id.book_fin_item_btn);

        // Each view gets a value in both branches of its check, because rows are recycled and a
        // skipped branch would leave the previous book's state showing.
        boolean isTagHead = (data.getIsBorrow() == 1);
        if (isTagHead) {
            tagBorrow.setVisibility(View.VISIBLE);
        } else {
            tagBorrow.setVisibility(View.GONE);
        }
        // A book flagged as added, or found in the cart, gets the disabled yellow label; otherwise
        // the green borrow button is enabled.
        if(data.isHaveAdded()){
            btnBorrow.setText("已加入");
            btnBorrow.setTextColor(Color.parseColor("#fda127"));
            btnBorrow.setBackgroundResource(R.drawable.shape_round_rect_border_yellow);
            btnBorrow.setEnabled(false);
        }else if(FindUtils.isInCart(cartService,data.getId())){
            btnBorrow.setText("已加入");
            btnBorrow.setTextColor(Color.parseColor("#fda127"));
            btnBorrow.setBackgroundResource(R.drawable.shape_round_rect_border_yellow);
            btnBorrow.setEnabled(false);
        }else {
            btnBorrow.setText("借书");
            btnBorrow.setTextColor(Color.parseColor("#1ab638"));
            btnBorrow.setBackgroundResource(R.drawable.btn_green_borrow_bg);
            btnBorrow.setEnabled(true);
        }
        // The stock check runs last, so it overrides the cart state: a book that is in the cart
        // with stockCount 0 still ends up grey, disabled and marked as fully lent.
        if(data.getStockCount()<1){
            btnBorrow.setText("已借完");
            btnBorrow.setTextColor(Color.parseColor("#bdbebd"));
            btnBorrow.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor("#dddddd")));
            btnBorrow.setEnabled(false);
        }


        // The listener is set on every bind, even when the button is disabled; a disabled view
        // does not deliver clicks, so only the green state reaches FindUtils.
        btnBorrow.setOnClickListener(new BorrowClickListener(this, data, holder));

        coverIcon.setOnClickListener(new CoverClickListener(this, data));
        String coverUrl = data.getCover();
        // A null or empty cover becomes a fixed URL, so the loader is always given a non-empty
        // address.
        coverUrl = TextUtils.isEmpty(coverUrl) ? "http://nimei" + ".com" : coverUrl;
        ImageLoader.getInstance().displayImage
                (coverUrl, coverIcon, imageOptions);
        bookName.setText(data.getName());

        List<RecommendLabels> labels = data.getLabels();
        if (labels != null && !labels.isEmpty()) {
            bookLabels.setVisibility(View.VISIBLE);
            EduCommonUtils.addSelfCommonTagView(bookLabels, labels, Color.parseColor("#ffffff"), Color.parseColor("#babebc"), 10, false);
        } else {
            // INVISIBLE rather than GONE keeps the label area's space in the layout when a book
            // has no labels.
            bookLabels.setVisibility(View.INVISIBLE);
        }

        int score = data.getScore();
        // Reset on every bind, then given the braced heart icon token and the score.
        bookDesc.clearAll();
        bookDesc.setVersionInfo(true);
        bookDesc.setShow("{" + Library_IcomoonIcon.ICON_ICONS_HEARTSOILD + "}", score);

        int read = data.getReadCount();
        // A count of zero or less hides the view; a read count of 12 shows the eye icon followed
        // by 12.
        if (read > 0) {
            readCount.setVisibility(View.VISIBLE);
            readCount.setCompoundDrawables(AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_EYE, Color.parseColor("#989d9a")), null, null, null);
            readCount.setCompoundDrawablePadding(DeviceConfiger.dp2px(3));
            // Concatenated with an empty string because TextView.setText(int) would treat the
            // count as a string resource id.
            readCount.setText("" + read);
        } else {
            readCount.setVisibility(View.GONE);
        }

        int share = data.getShareCount();
        // Same rule as the read count, but with the share icon.
        if (share > 0) {
            shareCount.setVisibility(View.VISIBLE);
            shareCount.setCompoundDrawables(AppMaterial.getDrawable(Library_IcomoonIcon
                    .ICON_ICONS_SHARE, Color.parseColor("#989d9a")), null, null, null);
            shareCount.setCompoundDrawablePadding(DeviceConfiger.dp2px(3));
            shareCount.setText("" + share);
        } else {
            shareCount.setVisibility(View.GONE);
        }

        // The divider is hidden only on the last row: with 5 items, the row at position 4 hides
        // its line and rows 0 to 3 show it.
        int index = holder.getPosition();
        int count = getCount();
        if (index == count - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
