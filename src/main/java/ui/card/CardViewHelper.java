package ui.card;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.a0_2;

import com.google.android.material.card.MaterialCardView;

import h6.d;

import j0.v0_2;

import j6.e_2;
import j6.MaterialShapeDrawable;
import j6.j_2;
import j6.k_2;
import j6.ShapeAppearanceModel;

import java.util.WeakHashMap;

import live.onlyp.snwxpw.R;

import m6.q_2;

import v.p_2;

/** Manages the shape, foreground, checked icon and padding of a {@link MaterialCardView}. */
public final class CardViewHelper {

    /**
     * cos(45) == sin(45)
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    public static final ColorDrawable PLACEHOLDER_DRAWABLE =
            Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

    public final MaterialCardView cardView;
    public final Rect contentBounds = new Rect();

    public final TimeInterpolator easingInterpolator;

    public final int showDuration;
    public final int hideDuration;

    public final MaterialShapeDrawable cardBackground;
    public final MaterialShapeDrawable rippleBaseShape;
    public int borderWidth;

    public ColorStateList strokeColor;

    public ShapeAppearanceModel shapeAppearance;

    public Drawable foregroundDrawable;
    public MaterialShapeDrawable rippleShape;
    public Drawable checkedDrawable;
    public LayerDrawable layerDrawable;

    public ColorStateList rippleColor;

    public ValueAnimator checkAnimator;

    public boolean checkable;
    public boolean backgroundSet = false;

    public int gravity;
    public int contentInset;
    public int paddingOffset;

    public float checkAnimationProgress = 0;

    public RippleDrawable rippleDrawable;
    public ColorStateList checkedColor;

    public CardViewHelper(MaterialCardView materialCardView, AttributeSet attrs) {
        this.cardView = materialCardView;

        cardBackground =
                new MaterialShapeDrawable(materialCardView.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        cardBackground.i(materialCardView.getContext());
        cardBackground.n();
        ShapeAppearanceModel shapeAppearanceModel = cardBackground.a.a;
        k_2 builder = new k_2(shapeAppearanceModel);

        TypedArray attributes =
                materialCardView.getContext().obtainStyledAttributes(
                        attrs, q_2.l, R.attr.materialCardViewStyle, R.style.CardView);

        if (attributes.hasValue(3)) {
            float cornerSize =
                    attributes.getDimension(3, 0);
            builder.e = new j6.a_2(cornerSize);
            builder.f = new j6.a_2(cornerSize);
            builder.g = new j6.a_2(cornerSize);
            builder.h = new j6.a_2(cornerSize);
        }

        rippleBaseShape = new MaterialShapeDrawable();
        applyShape(new ShapeAppearanceModel(builder));

        easingInterpolator =
                com.bumptech.glide.c_2.B0(materialCardView.getContext(),
                        R.attr.motionEasingLinearInterpolator,
                        r5.a_2.a);
        showDuration =
                com.bumptech.glide.c_2.A0(materialCardView.getContext(), R.attr.motionDurationShort2, 300);
        hideDuration =
                com.bumptech.glide.c_2.A0(materialCardView.getContext(), R.attr.motionDurationShort1, 300);
        attributes.recycle();
    }

    public static float getCornerEdgeInset(com.bumptech.glide.c_2 cornerTreatment, float size) {
        if (cornerTreatment instanceof j_2) {
            return (float) ((1 - COS_45) * size);
        } else if (cornerTreatment instanceof e_2) {
            return size / 2f;
        }
        return 0;
    }

    public final float getMaxCornerInset() {
        com.bumptech.glide.c_2 corner = shapeAppearance.a;
        MaterialShapeDrawable backgroundDrawable = cardBackground;

        float topEdgeInset = getCornerEdgeInset(corner, backgroundDrawable.h());
        float rightEdgeInset = getCornerEdgeInset(shapeAppearance.b, backgroundDrawable.a.a.f.a(backgroundDrawable.g()));
        float bottomEdgeInset = getCornerEdgeInset(shapeAppearance.c, backgroundDrawable.a.a.g.a(backgroundDrawable.g()));
        float leftEdgeInset = getCornerEdgeInset(shapeAppearance.d, backgroundDrawable.a.a.h.a(backgroundDrawable.g()));

        return Math.max(
                Math.max(topEdgeInset, rightEdgeInset),
                Math.max(bottomEdgeInset, leftEdgeInset));
    }

    /**
     * Positions the checked icon layer by the icon gravity, margin and size.
     */
    public final void updateLayerInsets(int x, int y) {
        if (layerDrawable != null) {
            MaterialCardView cardView = this.cardView;
            int leftInsetAdjustment = 0;
            int rightInsetAdjustment = 0;
            if (cardView.getUseCompatPadding()) {
                final float offset = 1.5f * cardView.getMaxCardElevation() +
                        (shouldAddCornerPadding() ? getMaxCornerInset() : 0);
                leftInsetAdjustment = (int) Math.ceil(2f * offset);
                rightInsetAdjustment = (int) Math.ceil(2f * (cardView.getMaxCardElevation() +
                        (shouldAddCornerPadding() ? getMaxCornerInset() : 0)));
            }
            int leftInset;
            int rightInset;
            int bottomInset;
            int topInset;
            if ((gravity & Gravity.END) == Gravity.END) {
                leftInset = x - contentInset - paddingOffset - rightInsetAdjustment;
            } else {
                leftInset = contentInset;
            }

            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                topInset = y - contentInset - paddingOffset - leftInsetAdjustment;
            } else {
                topInset = contentInset;
            }

            if ((gravity & Gravity.END) == Gravity.END) {
                rightInset = contentInset;
            } else {
                rightInset = x - contentInset - paddingOffset - rightInsetAdjustment;
            }

            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                bottomInset = contentInset;
            } else {
                bottomInset = y - contentInset - paddingOffset - leftInsetAdjustment;
            }

            WeakHashMap weakHashMap = v0_2.a;
            // mirror the horizontal insets for right-to-left layouts
            boolean isRtl = cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            final int leftLayoutInset = isRtl ? rightInset : leftInset;
            final int rightLayoutInset = isRtl ? leftInset : rightInset;
            layerDrawable.setLayerInset(2, leftLayoutInset, topInset, rightLayoutInset, bottomInset);
        }
    }

    /**
     * Shows or hides the checked icon, optionally animated.
     */
    public final void setCheckedAnimated(boolean checked, boolean animate) {
        Drawable checkedDrawable = this.checkedDrawable;
        if (checkedDrawable != null) {
            if (animate) {
                float checkTo = checked ? 1 : 0;
                float checkFrom = checked ? 1f - checkAnimationProgress : checkAnimationProgress;
                if (checkAnimator != null) {
                    checkAnimator.cancel();
                    checkAnimator = null;
                }
                checkAnimator = ValueAnimator.ofFloat(checkAnimationProgress, checkTo);
                checkAnimator.addUpdateListener(new e3.e_2(1, this));
                checkAnimator.setInterpolator(easingInterpolator);
                checkAnimator.setDuration((long) ((checked ? showDuration : hideDuration) * checkFrom));
                checkAnimator.start();
            } else {
                checkedDrawable.setAlpha(checked ? 255 : 0);
                checkAnimationProgress = checked ? 1 : 0;
            }
        }
    }

    /**
     * Sets the checked icon, tinted with the checked icon color.
     */
    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            checkedDrawable = p_2.D(checkedIcon).mutate();
            d0.a_2.h(checkedDrawable, checkedColor);
            setCheckedAnimated(cardView.isChecked(), false);
        } else {
            checkedDrawable = PLACEHOLDER_DRAWABLE;
        }
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(
                    R.id.mtrl_card_checked_layer_id, checkedDrawable);
        }
    }

    public final void applyShape(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        // pass through the same shape to all children that depend on the card shape
        MaterialShapeDrawable backgroundDrawable = cardBackground;
        backgroundDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        backgroundDrawable.v_3 = !backgroundDrawable.j();
        if (rippleBaseShape != null) {
            rippleBaseShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Ripple, content shape and checked icon layered in one drawable.
     */
    public final LayerDrawable getCheckedLayer() {
        if (rippleDrawable == null) {
            int[] t = d.a;
            rippleShape = new MaterialShapeDrawable(shapeAppearance);
            // ripple effect for card
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }
        if (layerDrawable == null) {
            layerDrawable = new LayerDrawable(new Drawable[] {rippleDrawable, rippleBaseShape, checkedDrawable});
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return layerDrawable;
    }

    public final boolean shouldAddCornerPadding() {
        MaterialCardView cardView = this.cardView;
        return cardView.getPreventCornerOverlap() && cardBackground.j() && cardView.getUseCompatPadding();
    }

    public final boolean isClickableCard() {
        View cardView = this.cardView;
        if (cardView.isClickable()) {
            return true;
        }

        while (cardView.isDuplicateParentStateEnabled() && cardView.getParent() instanceof View) {
            cardView = (View) cardView.getParent();
        }
        return cardView.isClickable();
    }

    /**
     * Uses the ripple and checked icon layer as foreground for clickable cards, the content shape otherwise.
     */
    public final void updateForeground() {
        Drawable previousForegroundDrawable = foregroundDrawable;
        final Drawable currentForegroundDrawable = isClickableCard() ? getCheckedLayer()
                : rippleBaseShape;
        foregroundDrawable = currentForegroundDrawable;
        if (previousForegroundDrawable != currentForegroundDrawable) {
            if (Build.VERSION.SDK_INT >= 23 && cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) cardView.getForeground()).setDrawable(currentForegroundDrawable);
            } else {
                cardView.setForeground(wrapWithPadding(currentForegroundDrawable));
            }
        }
    }

    /**
     * Wraps the drawable in insets that leave room for the compat padding shadow.
     */
    public final b_2 wrapWithPadding(Drawable drawable) {
        int leftInsetAdjustment = 0;
        int rightInsetAdjustment = 0;
        if (cardView.getUseCompatPadding()) {
            final float offset = 1.5f * cardView.getMaxCardElevation() +
                    (shouldAddCornerPadding() ? getMaxCornerInset() : 0);
            leftInsetAdjustment = (int) Math.ceil(offset);
            rightInsetAdjustment = (int) Math.ceil(cardView.getMaxCardElevation() +
                    (shouldAddCornerPadding() ? getMaxCornerInset() : 0));
        }
        return new b_2(drawable, rightInsetAdjustment, leftInsetAdjustment, rightInsetAdjustment, leftInsetAdjustment);
    }

    /**
     * Applies the content padding, adding the corner inset and the compat padding shadow.
     */
    public final void updateContentPadding() {
        MaterialCardView cardView = this.cardView;
        boolean shouldAddCornerPaddingOnBackgroundCorners = cardView.getPreventCornerOverlap() && !cardBackground.j();
        boolean shouldAddCornerPadding = shouldAddCornerPaddingOnBackgroundCorners || shouldAddCornerPadding();

        final float radiusBasedBackgroundCornerPaddingDelta =
                (float) (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding() ? (1 - COS_45) * cardView.getCardViewRadius()
                        : 0);
        final float backgroundCornerPaddingDelta =
                (shouldAddCornerPadding ? getMaxCornerInset() : 0F) - radiusBasedBackgroundCornerPaddingDelta;

        int leftBackgroundInset = (int) backgroundCornerPaddingDelta;
        int topBackgroundInset = (int) backgroundCornerPaddingDelta;
        int rightBackgroundInset = (int) backgroundCornerPaddingDelta;
        int bottomBackgroundInset = (int) backgroundCornerPaddingDelta;

        leftBackgroundInset = contentBounds.left + leftBackgroundInset;
        topBackgroundInset = contentBounds.top + topBackgroundInset;
        rightBackgroundInset = contentBounds.right + rightBackgroundInset;
        bottomBackgroundInset = contentBounds.bottom + bottomBackgroundInset;

        cardView.c.set(leftBackgroundInset,
                topBackgroundInset,
                rightBackgroundInset,
                bottomBackgroundInset);
        a0_2 cardViewDelegate = cardView.e;
        if (!((n.a_2) cardViewDelegate.c).getUseCompatPadding()) {
            cardViewDelegate.I(0, 0, 0, 0);
        } else {
            n.b_2 shadowDrawable = (n.b_2) cardViewDelegate.b;
            float shadowSize = shadowDrawable.e;
            float cornerRadius = shadowDrawable.a;
            int horizontalPadding = (int) Math.ceil(n.c_2.a(shadowSize, cornerRadius, cardViewDelegate.A()));
            int verticalPadding = (int) Math.ceil(n.c_2.b(shadowSize, cornerRadius, cardViewDelegate.A()));
            cardViewDelegate.I(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    public final void updateBackground() {
        if (!backgroundSet)
            cardView.setBackgroundInternal(wrapWithPadding(cardBackground));
        cardView.setForeground(wrapWithPadding(foregroundDrawable));
    }
}
