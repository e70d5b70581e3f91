package mydaymodel

// The names this package's callers import, joined to the older screens' classes.
typealias MyDayScheduleViewModel = viewmodels.MyDayScheduleViewModel
