// Stand-in for the video platform's player SDK (com.brightcove.player, not served by a reachable registry):
// the event emitter a Catalog is built with. The older screens only pass it on.
package com.brightcove.player.event

open class EventEmitterImpl
