package f7

// The names this package's callers import, joined to the older screens' classes.
typealias ConsentDialogFragment = consent.ConsentDialogFragment
