/*
 * Feeds plan-product cards to a RecyclerView. Binding sizes each card from the container width,
 * the spacing and the number of items. It fills the card's texts from the product's plan data and
 * cost together with three fixed labels given at construction. It then styles the background,
 * header, crown icon, text colours and indicator by whether the card's position equals
 * selectedPosition.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.pay.PayProductBean;
import com.renvenia.tac.model.bean.pay.PayProductBeanKt;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class PayProductAdapter extends RecyclerView.Adapter {
    public final Function1 clickCallback;
    public final ArrayList<PayProductBean> items;
    public final String labelOne;
    public final String labelThree;
    public final String labelTwo;
    public final int containerWidth;
    public final int itemSpacing;

    /**
     * Defaults to 0, so the first card is drawn selected until the value is changed.
     */
    public int selectedPosition;

    /**
     * All three labels must be non-null; the item list starts empty and nothing in this class
     * fills it, so products are added through the items field.
     */
    public PayProductAdapter(int containerWidth, int cardSpacing, String sendLabel, String replyLabel, String threadLabel, Function1 actionCallback) {
        Objects.requireNonNull(sendLabel);
        Objects.requireNonNull(replyLabel);
        Objects.requireNonNull(threadLabel);
        this.containerWidth = containerWidth;
        this.itemSpacing = cardSpacing;
        this.labelOne = sendLabel;
        this.labelTwo = replyLabel;
        this.labelThree = threadLabel;
        this.clickCallback = actionCallback;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        PayProductCardHolder cardHolder = (PayProductCardHolder) holder;

        RecyclerView.LayoutParams cellLp = (RecyclerView.LayoutParams) cardHolder.itemView.getLayoutParams();
        int gap = this.itemSpacing;
        int totalCount = this.items.size();
        // -2 is the wrap-content layout size, kept when there are no items or no known container
        // width.
        int calculatedWidth = -2;
        if (totalCount > 0 && this.containerWidth > 0) {
            float mult = 1.0f;
            if (totalCount >= 3) {
                mult = 2.6f;
            } else if (totalCount == 2) {
                mult = 2.0f;
            }
            // Example with containerWidth 1080 and spacing 20: three or more items give (1080 -
            // 60) / 2.6 = 392, so about two and a half cards fit; two give 1020 / 2 = 510; one
            // gives (1080 - 30) / 1 = 1050.
            int wholeGap = totalCount > 1 ? gap * 3 : gap + (gap / 2);
            calculatedWidth = (int) ((this.containerWidth - wholeGap) / mult);
        }
        cellLp.width = calculatedWidth;
        cardHolder.itemView.setLayoutParams(cellLp);

        PayProductBean bean = this.items.get(index);
        boolean isSel = index == this.selectedPosition;
        ImageView coronetImage = cardHolder.crownImage;

        String boughtTxt = this.labelOne;
        String seenTxt = this.labelTwo;
        String forwardedTxt = this.labelThree;
        Context ctx = cardHolder.itemView.getContext();

        cardHolder.planNameText.setText(PayProductBeanKt.displayPlanName(bean.getCon_json()));
        cardHolder.unitText.setText(bean.getCost().getUnit());
        cardHolder.priceText.setText(bean.getCost().getPrice());
        cardHolder.sendLabelText.setText(boughtTxt);
        cardHolder.sendCountText.setText(String.valueOf(bean.getCon_json().getFirst_send_count()));
        cardHolder.replyLabelText.setText(seenTxt);
        cardHolder.replyCountText.setText(String.valueOf(bean.getCon_json().getFirst_reply_count()));
        cardHolder.threadLabelText.setText(forwardedTxt);
        cardHolder.threadCountText.setText(String.valueOf(bean.getCon_json().getThread_count()));

        int selectedBg = R.drawable.shape_pay_product_card_selected;
        // Selected cards get the enabled crown, a white plan name and dark count colours;
        // unselected ones clear the header background with resource 0.
        cardHolder.cardContainer.setBackgroundResource(isSel ? selectedBg : R.drawable.shape_pay_product_card_normal);
        if (isSel) {
            cardHolder.headerView.setBackgroundResource(R.drawable.shape_pay_interact_header_selected);
            cardHolder.planNameText.setTextColor(ctx.getColor(R.color.color_white));
            coronetImage.setImageResource(R.mipmap.icon_user_center_crown_enable);
        } else {
            cardHolder.headerView.setBackgroundResource(0);
            cardHolder.planNameText.setTextColor(ctx.getColor(R.color.color_00376b));
            coronetImage.setImageResource(R.mipmap.icon_user_center_crown_disable);
        }
        int labelColor = isSel ? ctx.getColor(R.color.color_1d2129) : ctx.getColor(R.color.color_00376b_55);
        cardHolder.sendCountText.setTextColor(labelColor);
        cardHolder.replyCountText.setTextColor(labelColor);
        cardHolder.threadCountText.setTextColor(labelColor);

        // 0 is View.VISIBLE and 8 is View.GONE, so only the selected card shows its indicator and
        // gives it space.
        cardHolder.selectedIndicator.setVisibility(isSel ? 0 : 8);

        // A fresh click handler is made on each bind, tied to this adapter and holder with mode 6,
        // replacing the one left from the holder's previous item.
        cardHolder.itemView.setOnClickListener(new ItemClickHandler(this, cardHolder, (byte) 6));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = CommonUtils2.inflateViewChecked(parent, R.layout.item_pay_institution_interact_card, parent, false);
        return new PayProductCardHolder(Objects.requireNonNull(card));
    }
}
