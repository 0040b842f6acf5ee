package unnamed;

public class TextBase extends kotlin.text.a {
    /**
     * The int argument is ignored; both constructors pass 0 upward.
     */
    public TextBase(int i) {
        super(0);
    }

    public TextBase() {
        super(0);
    }
}
