/*
 * Partner sizes, each mapped to how many items fill a row: 1, 2 or 3.
 */
package com.calvodex.domain.models

enum class PartnerType(val itemsInRow: Int) {
    LARGE(1),
    MEDIUM(2),
    SMALL(3)
}
