package newscontent

// The names this package's callers import, joined to the older screens' classes.
typealias NewsContentModel = n7.ContentViewModel
