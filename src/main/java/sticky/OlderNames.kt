package sticky

// The names this package's callers import, joined to the older screens' classes.
typealias StickyTimeDecoration = decorations.StickyTimeDecoration
