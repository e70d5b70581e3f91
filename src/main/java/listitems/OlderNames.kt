package listitems

// The names this package's callers import, joined to the older screens' classes.
typealias ScheduleEntry = schedule.ScheduleEntry
