package tasks

// The location provider's tasks, under the names the older map screen uses.
typealias LocationTask = com.google.android.gms.tasks.Task<android.location.Location>
typealias LocationSuccessListener<T> = com.google.android.gms.tasks.OnSuccessListener<T>
