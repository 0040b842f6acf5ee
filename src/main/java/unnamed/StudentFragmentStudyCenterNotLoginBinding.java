/*
 * Finds and holds the views of the logged-out study tab. inflate builds the layout and passes it
 * to bind, which looks up each required child by id and calls the private constructor only when
 * all fifteen are found. A missing view stops the lookup at once and throws with that view's
 * resource name, so a built instance has every field set. The exam board buttons, calendar, week
 * arrows, profile image and the three cards are then read straight from the fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.WeekCalendarView;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;

/**
 * Views of student_fragment_study_center_not_login, the study tab shown before login.
 */
public final class StudentFragmentStudyCenterNotLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnAp;

    @NonNull
    public final LinearLayout btnIb;

    @NonNull
    public final LinearLayout btnOLevel;

    @NonNull
    public final LinearLayout btnSqa;

    @NonNull
    public final LinearLayout btnALevel;

    @NonNull
    public final LinearLayout btnAS;

    @NonNull
    public final LinearLayout btnIgcse;

    @NonNull
    public final LinearLayout flGoToSettings;

    @NonNull
    public final CardView llMistakeBook;

    @NonNull
    public final CardView llMySchedule;

    @NonNull
    public final CardView llMyStart;

    @NonNull
    public final WeekCalendarView exSevenCalendar;

    @NonNull
    public final RoundImageView ivProfile;

    @NonNull
    public final TextView tvLastWeek;

    @NonNull
    public final TextView tvNextWeek;

    /**
     * Private, so bind is the only way to build one. Its parameter order differs from the field
     * order, with the calendar, profile and week arrows coming fifth to eighth. The call in bind
     * must follow this order, since swapping same-typed views would bind them to the wrong fields.
     */
    private StudentFragmentStudyCenterNotLoginBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnAp, @NonNull LinearLayout btnIb,
            @NonNull LinearLayout btnOLevel, @NonNull LinearLayout btnSqa,
            @NonNull WeekCalendarView exSevenCalendar, @NonNull RoundImageView ivProfile,
            @NonNull TextView tvLastWeek, @NonNull TextView tvNextWeek,
            @NonNull LinearLayout btnALevel,
            @NonNull LinearLayout btnAS,
            @NonNull LinearLayout btnIgcse,
            @NonNull LinearLayout flGoToSettings,
            @NonNull CardView llMistakeBook,
            @NonNull CardView llMySchedule,
            @NonNull CardView llMyStart) {
        this.rootView = rootView;
        this.btnAp = btnAp;
        this.btnIb = btnIb;
        this.btnOLevel = btnOLevel;
        this.btnSqa = btnSqa;
        this.exSevenCalendar = exSevenCalendar;
        this.ivProfile = ivProfile;
        this.tvLastWeek = tvLastWeek;
        this.tvNextWeek = tvNextWeek;
        this.btnALevel = btnALevel;
        this.btnAS = btnAS;
        this.btnIgcse = btnIgcse;
        this.flGoToSettings = flGoToSettings;
        this.llMistakeBook = llMistakeBook;
        this.llMySchedule = llMySchedule;
        this.llMyStart = llMyStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudentFragmentStudyCenterNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudentFragmentStudyCenterNotLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false so the parent only supplies layout params. Attaching
        // is done by hand below, which lets bind receive the inflated root itself rather than the
        // parent the inflater would return.
        View root = inflater.inflate(R.layout.student_fragment_study_center_not_login, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudentFragmentStudyCenterNotLoginBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Any break out of this labeled block skips the construction and falls through to the
        // throw below; only a complete set of views reaches the return.
        missingId: {
            id = R.id.btnAp;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when no view has the id.
            LinearLayout btnAp = ViewBindings.findChildViewById(rootView, id);
            if (btnAp == null) {
                break missingId;
            }
            id = R.id.btnIb;
            LinearLayout btnIb = ViewBindings.findChildViewById(rootView, id);
            if (btnIb == null) {
                break missingId;
            }
            id = R.id.btnOLevel;
            LinearLayout btnOLevel = ViewBindings.findChildViewById(rootView, id);
            if (btnOLevel == null) {
                break missingId;
            }
            id = R.id.btnSqa;
            LinearLayout btnSqa = ViewBindings.findChildViewById(rootView, id);
            if (btnSqa == null) {
                break missingId;
            }
            // The calendar and the week arrows are looked up fifth to eighth, matching the
            // constructor order rather than the field order; the lookup order only decides which
            // missing id is reported first.
            id = R.id.exSevenCalendar;
            WeekCalendarView exSevenCalendar = ViewBindings.findChildViewById(rootView, id);
            if (exSevenCalendar == null) {
                break missingId;
            }
            id = R.id.ivProfile;
            RoundImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }
            id = R.id.tvLastWeek;
            TextView tvLastWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvLastWeek == null) {
                break missingId;
            }
            id = R.id.tvNextWeek;
            TextView tvNextWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvNextWeek == null) {
                break missingId;
            }
            id = R.id.btnALevel;
            LinearLayout btnALevel = ViewBindings.findChildViewById(rootView, id);
            if (btnALevel == null) {
                break missingId;
            }
            id = R.id.btnAS;
            LinearLayout btnAS = ViewBindings.findChildViewById(rootView, id);
            if (btnAS == null) {
                break missingId;
            }
            id = R.id.btnIgcse;
            LinearLayout btnIgcse = ViewBindings.findChildViewById(rootView, id);
            if (btnIgcse == null) {
                break missingId;
            }
            id = R.id.flGoToSettings;
            LinearLayout flGoToSettings = ViewBindings.findChildViewById(rootView, id);
            if (flGoToSettings == null) {
                break missingId;
            }
            id = R.id.llMistakeBook;
            CardView llMistakeBook = ViewBindings.findChildViewById(rootView, id);
            if (llMistakeBook == null) {
                break missingId;
            }
            id = R.id.llMySchedule;
            CardView llMySchedule = ViewBindings.findChildViewById(rootView, id);
            if (llMySchedule == null) {
                break missingId;
            }
            id = R.id.llMyStart;
            CardView llMyStart = ViewBindings.findChildViewById(rootView, id);
            if (llMyStart == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout, the type getRoot returns.
            return new StudentFragmentStudyCenterNotLoginBinding((LinearLayout) rootView, btnAp,
                    btnIb, btnOLevel, btnSqa, exSevenCalendar, ivProfile, tvLastWeek, tvNextWeek,
                    btnALevel, btnAS, btnIgcse, flGoToSettings, llMistakeBook, llMySchedule, llMyStart);
        }
        // getResourceName gives the name in package:type/entry form, so a missing btnAp yields a
        // message ending in id/btnAp.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown in place of returning a partial binding, so callers never get one with an absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
