package datastate

// The names this package's callers import, joined to the older screens' shared helpers.
