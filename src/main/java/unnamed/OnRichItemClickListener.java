package unnamed;

/**
 * Receives a tap on one option button of RichChoiceOnlyOptionLayout: the option's list position
 * and whether it is the correct one.
 */
public interface OnRichItemClickListener {
    void onItemClick(int position, boolean isCorrect);
}
