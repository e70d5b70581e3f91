package b6

/** Base of the screens that set up their view model's observers on creation. */
abstract class BaseViewModelFragment : com.calvodex.formulae.common.ui.base.BaseFragment() {

    /** Lays out the screen once its observers are set; nothing by default. */
    open fun setupLayout() {}
}
