/*
 * Wraps each date-of-birth change as ScreenEvent.UpdateDateOfBirth and passes it to the handler.
 */
package com.calvodex.formulae.sso.screen

class InputChangedHandler(private val handler: (event: ScreenEvent) -> Unit) :
    (DateOfBirthState) -> Unit {
    override fun invoke(input: DateOfBirthState) {
        handler(ScreenEvent.UpdateDateOfBirth(input))
    }
}
