/*
 * Caches one share row's title, icon and selection mark views for reuse.
 */
package app.velrario.me.find.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Description: 分享平台
 */
class SharePlatformHolder {
    TextView title;
    ImageView icon;
    ImageView selectedMark;
}
