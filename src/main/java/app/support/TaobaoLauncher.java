/*
 * Opens a product page, preferring the Taobao app link when Taobao seems installed and otherwise
 * falling back to the web link.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltario.cooler.data.entity.good.GoodItem;

import java.io.File;

public class TaobaoLauncher {

    public static void openTaobao(Context context, GoodItem goodItem) {
        // When both links are empty, no activity is started. Without the app, only the web link is
        // tried.
        if (isTaobaoInstalled()) {
            //装有淘宝
            if (!TextUtils.isEmpty(goodItem.taobaoUri)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goodItem.taobaoUri)));
            } else if (!TextUtils.isEmpty(goodItem.taobaoWeb)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goodItem.taobaoWeb)));
            }
        } else {
            //没安装淘宝
            if (!TextUtils.isEmpty(goodItem.taobaoWeb)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goodItem.taobaoWeb)));
            }
        }
    }

    public static boolean isTaobaoInstalled() {
        // Installation is judged only by whether the app's data directory path exists on the file
        // system.
        File taobao = new File("/data/data/com.taobao.taobao");
        return taobao.exists();
    }

}
