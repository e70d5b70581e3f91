package base

/** Base of the home shell's top-level screens (news, settings): a [BaseFragment] the shell hosts. */
abstract class BaseScreenFragment : com.calvodex.formulae.common.ui.base.BaseFragment() {

    /** Asks the screen to show its data again (the shell's refresh). */
    open fun refreshScreen() = requestRefresh()
}
