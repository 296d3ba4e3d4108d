/*
 * Lists share targets, with each row showing a title, an icon and a selection mark. Each
 * PlatformEntity is matched by identity against five known constants to pick its title and its
 * selected or plain icon, and its isSel flag also toggles the mark. The list passed in is held by
 * reference, so changes to it or to isSel appear after notifyDataSetChanged.
 */
package app.velrario.me.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;

import com.rentalor.sharesdk.core.PlatformEntity;

import java.util.List;

/**
 * 分享平台 -- 适配器
 * 
 */
public class SharePlatformAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not copied; index i in getView, getItem and getPlatform reads straight from this list.
     */
    private List<PlatformEntity> platforms;

    public SharePlatformAdapter(Context _context, List<PlatformEntity> _datas) {
        context = _context;
        platforms = _datas;
    }

    @Override
    public int getCount() {
        return platforms.size();
    }

    public PlatformEntity getPlatform(int i) {
        return platforms.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getPlatform(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the row's position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SharePlatformHolder holder;
        if (convertView == null) {
            // Inflated with a null parent; a holder is stored in the tag so later binds reuse the
            // looked-up views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_platform, null);
            holder = new SharePlatformHolder();
            holder.title = (TextView) convertView.findViewById(R.id.share_item_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.share_item_icon);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.share_item_selected);
            convertView.setTag(holder);
        } else {
            holder = (SharePlatformHolder) convertView.getTag();
        }
        // A null entry leaves the row's views as the recycled row had them.
        PlatformEntity platform = platforms.get(i);
        if (platform != null) {
            // isSel both shows the check mark and picks the selected icon variant below.
            if (platform.isSel) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }
            // Compared with ==, so only these exact constant instances get a title and an icon
            // here; any other entity gets neither from this method.
            if (platform == PlatformEntity.WECHAT_TIMELINE) {
                holder.title.setText("朋友圈");
                if (platform.isSel) {
                    holder.icon.setImageResource(R.drawable.ic_share_weixin_friend_sel);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_share_weixin_friend);
                }
            }
            if (platform == PlatformEntity.WECHAT) {
                holder.title.setText("微信好友");
                if (platform.isSel) {
                    holder.icon.setImageResource(R.drawable.ic_share_wxfri_sel);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_share_wxfri);
                }
            }
            if (platform == PlatformEntity.QQ) {
                holder.title.setText("QQ好友");
                if (platform.isSel) {
                    holder.icon.setImageResource(R.drawable.ic_share_qq_sel);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_share_qq);
                }
            }
            if (platform == PlatformEntity.QZONE) {
                holder.title.setText("QQ空间");
                if (platform.isSel) {
                    holder.icon.setImageResource(R.drawable.ic_share_qzone_sel);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_share_qzone);
                }
            }
            if (platform == PlatformEntity.SINA_WEIBO) {
                holder.title.setText("微博");
                if (platform.isSel) {
                    holder.icon.setImageResource(R.drawable.ic_share_sina_weibo_sel);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_share_sina_weibo);
                }
            }
        }
        return convertView;
    }
}
