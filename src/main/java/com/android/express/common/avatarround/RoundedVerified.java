/*
 * Custom avatar view that inflates a rounded image and a verified badge, reads size, shape, border
 * and image settings from XML attributes, and places the badge near the avatar's edge. The badge
 * position comes from positionState. It is computed in the constructor and recomputed whenever
 * setRoundWidth or setRoundHeight resizes the image.
 */
package com.android.express.common.avatarround;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.express.common.R;

public class RoundedVerified extends FrameLayout {

    private STATUS status = STATUS.UDF;
    private RoundedImageView imageView;
    private boolean isSetStatusIconSize = false;
    private ImageView statusIcon;
    private int src;

    public RoundedVerified(Context context) {
        this(context, null);
    }

    public RoundedVerified(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedVerified(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.avatar_layout, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundedVerified, defStyle, 0);
        imageView = findViewById(R.id.ravatar);
        // getDimension returns pixels, so the 55 fallback is 55 px, not dp.
        imageView.getLayoutParams().width = (int) array.getDimension(R.styleable.RoundedVerified_Rwidth, 55.0F);
        imageView.getLayoutParams().height = (int) array.getDimension(R.styleable.RoundedVerified_Rheight, 55.0F);
        imageView.setOval(array.getBoolean(R.styleable.RoundedVerified_oval, false));
        imageView.setBorderWidth((int) array.getDimension(R.styleable.RoundedVerified_RborderWidth, 0.0F));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // When no src attribute is given, a default avatar drawable is shown.
        src = array.getResourceId(R.styleable.RoundedVerified_src, R.drawable.ic_avatar_viewholder);
        imageView.setBorderColor(array.getColor(R.styleable.RoundedVerified_borderColor, Color.WHITE));
        setRoundImageId(src);

        statusIcon = findViewById(R.id.txtVerify);

        int oriWidth = imageView.getLayoutParams().width;
        int statusIconWidth = (int) array.getDimension(
                R.styleable.RoundedVerified_RVerifiedWidth,
                oriWidth / 3);
        int statusIconHeight = (int) array.getDimension(
                R.styleable.RoundedVerified_RVerifiedHeight,
                oriWidth / 3);
        // The flag is set when the badge width equals one third of the avatar width, whether that
        // comes from the default or from the attribute, so later resizes keep the badge at one
        // third.
        if (statusIconWidth == oriWidth / 3) {
            isSetStatusIconSize = true;
        }

        // Example: width 90 gives centre 45 and badge 30 x 30 with half-size 15. Math.cos and
        // Math.sin read 315 as radians, about 0.667 and 0.745, so the margins are x = 45 + 30.0 -
        // 15 = 60 and y = 45 + 33.5 - 15 - 2 = 61.
        int[] position = positionState(oriWidth / 2, 315, statusIconWidth / 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                statusIconWidth, statusIconHeight);
        params.leftMargin = position[0];
        params.topMargin = position[1];
        statusIcon.setLayoutParams(params);
        // INVISIBLE keeps the badge's layout space, so showing it later does not shift anything.
        statusIcon.setVisibility(array.getBoolean(R.styleable.RoundedVerified_verify, false) ? VISIBLE : INVISIBLE);


        // TypedArray must be recycled once all attributes have been read.
        array.recycle();
    }

    public static float dipToPixels(Context c, float dipValue) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * adjust radian for Verify
     */
    private void setStatusRadian() {
        int oriWidth = imageView.getLayoutParams().width;
        // A negative width such as MATCH_PARENT or WRAP_CONTENT cannot be used to place the badge,
        // so nothing changes.
        if (oriWidth <= 0) return;
        int statusIconWidth = statusIcon.getLayoutParams().width;
        int statusIconHeight = statusIcon.getLayoutParams().height;
        // A badge sized from attributes keeps its size, while a one-third badge is resized to a
        // square one third of the new width.
        if (isSetStatusIconSize) {
            statusIconWidth = statusIconHeight = oriWidth / 3;
        }

        int[] position = positionState(oriWidth / 2, 315, statusIconWidth / 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                statusIconWidth, statusIconHeight);
        Log.v("x = ", position[0] + "");
        Log.v("y = ", position[1] + "");
        params.leftMargin = position[0];
        params.topMargin = position[1];
        statusIcon.setLayoutParams(params);

    }

    private int[] positionState(float width, int angle, float r) {
        int[] position = new int[2];
        position[0] = (int) ((width + width * Math.cos(angle)) - r);
        position[1] = (int) ((width + width * Math.sin(angle)) - r - 2);
        return position;
    }

    public void setOval(boolean oval) {
        imageView.setOval(oval);
    }

    public void setStatusIcon(STATUS status) {
        this.status = status;
        // Only VERIFYED shows the badge, and UDF hides it but keeps its space.
        statusIcon.setVisibility(status == STATUS.VERIFYED ? VISIBLE : INVISIBLE);
    }

    public void setRoundImageId(int src) {
        imageView.setImageResource(src);

    }

    public void setRoundImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setRoundWidth(int width) {
        imageView.getLayoutParams().width = width;
        setStatusRadian();
    }

    public void setRoundHeight(int height) {
        imageView.getLayoutParams().height = height;
        setStatusRadian();
    }

    public void setBorderWidth(int borderWidth) {
        imageView.setBorderWidth(borderWidth);
    }

    public enum STATUS {
        VERIFYED, UDF
    }
}
