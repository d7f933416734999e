/** How a loaded page joins the items already listed. */
enum class MergeRule {
    /** Append the new items that are not listed yet. */
    DEFAULT
}
