/*
 * Row view holder whose views and binding depend on a variant byte. Variant 0 shows a post image,
 * variant 1 shows a fan school's name with its count and share, and the handler constructor's
 * variant 2 shows a school name and sends row clicks to a handler. Each constructor stores a main
 * view and an extra object (an ImageView, a TextView or the handler), and bind casts both back
 * using the same variant. The variant passed to a constructor must therefore match the item type
 * the adapter binds.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.fans.FansSchool;
import com.renvenia.tac.model.bean.post.PostImageBean;
import com.renvenia.tac.model.bean.user.School;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class SchoolViewHolder extends BaseViewHolder {
    public final byte variant;
    public final View view;
    public final Object extra;

    /**
     * Variant 1 looks up the school and count text views; any other byte keeps the whole row as
     * the main view and looks up its image view as the extra.
     */
    public SchoolViewHolder(View view, byte variant) {
        super(view, 0);
        this.variant = variant;
        switch (variant) {
            case 1:
                this.view = (TextView) view.findViewById(R.id.tvSchool);
                this.extra = (TextView) view.findViewById(R.id.tvNum);
                break;
            default:
                this.view = view;
                this.extra = (ImageView) view.findViewById(R.id.imageView);
                break;
        }
    }

    /**
     * Always sets variant 2, keeps the click handler as the extra object and the title text view
     * as the main view.
     */
    public SchoolViewHolder(SchoolClickHandler schoolClickHandler, View view) {
        super(view, 0);
        this.variant = 2;
        this.extra = schoolClickHandler;
        this.view = (TextView) view.findViewById(R.id.tvTitle);
    }

    @Override
    public final void bind(Object obj, androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        Object extra = this.extra;
        View view = this.view;
        switch (this.variant) {
            case 0: {
                PostImageBean postImageBean = (PostImageBean) obj;
                // A new scale-click listener, built from the adapter and this holder, is attached
                // on every bind, so it replaces the one set by the previous bind.
                AppCommonUtils.setScaleClickListener(view, 0.9F, new ItemClickListener4(adapter, this, (byte) 8));
                Uri uri = postImageBean.getUri();
                Integer placeholder = R.mipmap.icon_placeholder_small;
                ImageView imageView = (ImageView) extra;
                ImageLoadOptions options = new ImageLoadOptions(placeholder, null, null, null, false, false, false,
                        false, true, 200, 0, 0, false, null, null);
                // The loader is fetched with a null argument and loads the post image's Uri into
                // the image view with the small placeholder.
                ImageLoaders.getImageLoader(null).load(imageView, uri, options);
                return;
            }
            case 1: {
                FansSchool fansSchool = (FansSchool) obj;
                // Only the language code is compared, so every Chinese locale counts, whatever its
                // region.
                boolean chinese = TextUtils.equals("zh", Locale.getDefault().getLanguage());
                TextView titleView = (TextView) view;
                // Prefer the name in the current language, then the other one, then a placeholder
                String preferredName = chinese ? fansSchool.getCn_name() : fansSchool.getEn_name();
                // isBlank treats an empty or whitespace-only name as missing, the same as null.
                if (preferredName == null || StringsKt.isBlank(preferredName)) {
                    String otherName = chinese ? fansSchool.getEn_name() : fansSchool.getCn_name();
                    if (otherName != null && !StringsKt.isBlank(otherName)) {
                        preferredName = otherName;
                    } else {
                        // When both names are missing, the text comes from a string resource.
                        preferredName = this.itemView.getContext().getString(R.string.debug_ip_unknown);
                    }
                }
                titleView.setText(preferredName);
                Number percent;
                // The share uses the adapter's columnCount as the total; another adapter type, or
                // a total of zero or less, gives 0 and so avoids dividing by zero. Count 3 with
                // columnCount 8 passes 300 / 8 = 37.5 to the rounding helper.
                if (adapter instanceof FansSchoolDistributionAdapter
                        && ((FansSchoolDistributionAdapter) adapter).columnCount > 0) {
                    FansSchoolDistributionAdapter fansSchoolDistributionAdapter = (FansSchoolDistributionAdapter) adapter;
                    percent = AppCommonUtils.roundToOneDecimal(
                            fansSchool.getCount() * 100.0F / fansSchoolDistributionAdapter.columnCount);
                } else {
                    percent = 0;
                }
                ((TextView) extra).setText(fansSchool.getCount() + "人(" + percent + "%)");
                return;
            }
            default: {
                School school = (School) obj;
                // Unlike variant 1, this picks one name by language, with no fallback when that
                // name is null or blank.
                if (TextUtils.equals("zh", Locale.getDefault().getLanguage())) {
                    ((TextView) view).setText(school.getCn_name());
                } else {
                    ((TextView) view).setText(school.getEn_name());
                }
                // Each bind puts a fresh listener on the whole row; it holds the handler and this
                // holder, and its behaviour is chosen by byte 20.
                this.itemView.setOnClickListener(new AdapterRowClickListener((SchoolClickHandler) extra, this, (byte) 20));
                return;
            }
        }
    }
}
