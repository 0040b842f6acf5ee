/*
 * Builds views for layout inflation. The create methods return AppCompat versions of common
 * widgets, and createView instantiates any other View class by name through reflection.
 * Constructors are looked up by the (Context, AttributeSet) signature and kept in a static cache
 * keyed by name, so later requests skip the class lookup. constructorArgs is a single shared
 * two-slot array passed to every newInstance call, so whatever it holds at that moment becomes the
 * constructor arguments.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.collection.SimpleArrayMap;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.renvenia.tac.R;

import java.lang.reflect.Constructor;

public class WidgetInflater {
    public static final int[] CLICKABLE_ATTRS = {android.R.attr.onClick};
    public static final Class<?>[] CONSTRUCTOR_SIGNATURE;
    public static final SimpleArrayMap CONSTRUCTOR_CACHE;
    public static final String[] WIDGET_PACKAGES;
    public final Object[] constructorArgs = new Object[2];

    static {
        Class<?>[] clsArr = {Context.class, AttributeSet.class};
        CONSTRUCTOR_SIGNATURE = clsArr;
        WIDGET_PACKAGES = new String[]{"android.widget.", "android.view.", "android.webkit."};
        CONSTRUCTOR_CACHE = new SimpleArrayMap(0);
    }

    public AppCompatEditText createEditText(Context cx, AttributeSet attrs) {
        return new AppCompatEditText(cx, attrs);
    }

    public AppCompatButton createButton(Context cx, AttributeSet attrs) {
        // Only the button passes an explicit default style attribute, buttonStyle.
        return new AppCompatButton(cx, attrs, R.attr.buttonStyle);
    }

    public AppCompatCheckBox createCheckBox(Context cx, AttributeSet attrs) {
        return new AppCompatCheckBox(cx, attrs);
    }

    public AppCompatRadioButton createRadioButton(Context cx, AttributeSet attrs) {
        return new AppCompatRadioButton(cx, attrs);
    }

    public AppCompatTextView createTextView(Context cx, AttributeSet attrs) {
        return new AppCompatTextView(cx, attrs);
    }

    public final View createView(Context context, String name, String prefix) {
        SimpleArrayMap map = CONSTRUCTOR_CACHE;
        // The cache key is the name without its prefix, so the class found on the first successful
        // lookup is reused for that name whatever prefix later calls pass.
        Constructor<? extends View> constructor = (Constructor) map.get(name);
        try {
            if (constructor == null) {
                ClassLoader classLoader = context.getClassLoader();
                // With a null prefix the name is used as the full class name.
                String className = prefix != null ? prefix.concat(name) : name;
                // Passing false defers static initialisation until the first instance is made;
                // asSubclass throws for classes that are not Views.
                Constructor<? extends View> constructor2 = Class.forName(className, false, classLoader).asSubclass(View.class).getConstructor(CONSTRUCTOR_SIGNATURE);
                map.put(name, constructor2);
                constructor = constructor2;
            }
            constructor.setAccessible(true);
            return constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
