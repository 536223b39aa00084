/*
 * Builds a RecyclerView-style divider decoration with a given height and color resource, through
 * the library's builder.
 */
package app.support;

import android.content.Context;

import com.weltario.cooler.widget.recy.DividerDecoration;

public class DividerFactory {


    public static DividerDecoration createDivider(Context context, int dividerSize, int colorResource) {

        return new DividerDecoration.Builder(context)
                .setHeight(dividerSize)
                .setColorResource(colorResource)
                .build();
    }
}
