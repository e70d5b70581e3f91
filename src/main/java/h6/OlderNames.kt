package h6

// The names this package's callers import, joined to the older screens' classes.
typealias EndlessScrollListener = pagination.EndlessScrollListener
