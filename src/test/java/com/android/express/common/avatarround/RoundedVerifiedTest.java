/*
 * Builds a RoundedVerified view from a hand-made attribute set and checks it twice. First the
 * child views' layout sizes and the badge visibility as the status changes. Then the pixels that
 * the inner RoundedImageView draws into a bitmap.
 */
package com.android.express.common.avatarround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.android.express.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes drawing into a Bitmap produce real pixels, which the oval and border
 * checks below read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedVerifiedTest {

    @Test
    public void attributesGiveSizeOvalBorderAndBadge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sizes are given in px so the expected layout widths match the attribute values whatever
        // the screen density.
        RoundedVerified avatar = new RoundedVerified(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.Rwidth, "60px")
                .addAttribute(R.attr.Rheight, "60px")
                .addAttribute(R.attr.oval, "true")
                .addAttribute(R.attr.RborderWidth, "4px")
                .addAttribute(R.attr.borderColor, "#0000ff")
                .addAttribute(R.attr.verify, "true")
                .build());
        RoundedImageView image = avatar.findViewById(R.id.ravatar);
        View badge = avatar.findViewById(R.id.txtVerify);

        assertEquals(60, image.getLayoutParams().width);
        assertEquals(60, image.getLayoutParams().height);
        assertEquals(20, badge.getLayoutParams().width);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // UDF hides the badge with INVISIBLE rather than GONE, so it keeps its layout space;
        // VERIFYED shows it again.
        avatar.setStatusIcon(RoundedVerified.STATUS.UDF);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        avatar.setStatusIcon(RoundedVerified.STATUS.VERIFYED);
        assertEquals(View.VISIBLE, badge.getVisibility());

        image.setImageDrawable(new ColorDrawable(Color.RED));
        // The image is not attached to a window, so it is measured and laid out by hand at exactly
        // 60x60; without bounds, draw would paint nothing.
        image.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 60, 60);
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));

        // (1,1) is about 41 px from the centre (30,30), outside the 30 px radius of the oval, so
        // nothing is painted there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.RED, bitmap.getPixel(30, 30));
        // (30,2) lies 2 px inside the top edge, within the 4 px border ring; loose channel bounds
        // allow for antialiasing.
        int border = bitmap.getPixel(30, 2);
        assertTrue(Color.blue(border) > 200 && Color.red(border) < 40);
    }
}
