/*
 * Gives typed access to the thirteen required views of the fragment_pay layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which looks up each child by ID in the order
 * the fields are declared. It throws a NullPointerException naming the first one it cannot find.
 * Besides platform and androidx views, the tree must contain an ActionBarCommon from the
 * per.goweii.actionbarex library under simple_action_bar_pay. Only a tree where every lookup
 * succeeds yields a binding, so every public field is non-null.
 */
package com.gallabex.yindiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallabex.yindiao.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public final class FragmentPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardVipBenefits;

  @NonNull
  public final TextView huifugoumai;

  @NonNull
  public final TextView memberServiceAgreement;

  /**
   * Typed as CardView rather than a button class, so callers get CardView's API without a cast.
   */
  @NonNull
  public final CardView payButton;

  @NonNull
  public final TextView payReason;

  @NonNull
  public final ActionBarCommon simpleActionBarPay;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDiscountBadge;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Private. bind is the only caller and passes the root already cast to FrameLayout.
   */
  private FragmentPayBinding(@NonNull FrameLayout rootView, @NonNull CardView cardVipBenefits,
      @NonNull TextView huifugoumai, @NonNull TextView memberServiceAgreement,
      @NonNull CardView payButton, @NonNull TextView payReason,
      @NonNull ActionBarCommon simpleActionBarPay, @NonNull TextView textView2,
      @NonNull TextView textView51, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvDiscountBadge,
      @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.cardVipBenefits = cardVipBenefits;
    this.huifugoumai = huifugoumai;
    this.memberServiceAgreement = memberServiceAgreement;
    this.payButton = payButton;
    this.payReason = payReason;
    this.simpleActionBarPay = simpleActionBarPay;
    this.textView2 = textView2;
    this.textView51 = textView51;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDiscountBadge = tvDiscountBadge;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from it without adding
    // the root. When attachToParent is true, the addView below does the adding before bind.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks to the throw after it, with id still holding the ID of
    // that lookup. For example, if pay_button is the only missing view, the three earlier views
    // are found, id equals R.id.pay_button at the break, and the remaining nine lookups are
    // skipped.
    missingId: {
      id = R.id.card_vip_benefits;
      CardView cardVipBenefits = ViewBindings.findChildViewById(rootView, id);
      if (cardVipBenefits == null) {
        break missingId;
      }

      id = R.id.huifugoumai;
      TextView huifugoumai = ViewBindings.findChildViewById(rootView, id);
      if (huifugoumai == null) {
        break missingId;
      }

      id = R.id.member_service_agreement;
      TextView memberServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (memberServiceAgreement == null) {
        break missingId;
      }

      id = R.id.pay_button;
      CardView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_reason;
      TextView payReason = ViewBindings.findChildViewById(rootView, id);
      if (payReason == null) {
        break missingId;
      }

      id = R.id.simple_action_bar_pay;
      // Found the same way as the platform views. If the view under this ID is of another class,
      // the assignment throws ClassCastException instead of breaking out.
      ActionBarCommon simpleActionBarPay = ViewBindings.findChildViewById(rootView, id);
      if (simpleActionBarPay == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_badge;
      TextView tvDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBadge == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout, matching the return type of getRoot.
      return new FragmentPayBinding((FrameLayout) rootView, cardVipBenefits, huifugoumai,
          memberServiceAgreement, payButton, payReason, simpleActionBarPay, textView2, textView51,
          textView6, textView7, tvCurrentPrice, tvDiscountBadge, tvOriginalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view. Others absent later in the order go unreported until
    // this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
