/*
 * Holds clip feed, ads, likes, shares, the selected clip and a collection string in memory as
 * state flows, and derives a merged clip list from them. The init block combines the ads and the
 * clip feed so that every change to either rebuilds the merged list in the given coroutine scope.
 * Writers change each flow through compare-and-set retry loops, so concurrent callers never lose
 * an update: each loop re-reads the current value, builds a new one and retries if another writer
 * got in first. Likes and shares are seeded per clip by setConfig and then adjusted per clip, and
 * readers observe a single clip's like or share through per-clip flow views.
 */
package com.torsano.cache

import android.net.Uri
import com.torsano.ads.actions.ShareMethod
import com.torsano.ads.model.Ad
import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed
import com.torsano.clips.ClipLike
import com.torsano.clips.ClipShare
import com.torsano.clips3.MergeClipsWithAdsUseCase
import com.torsano.core.formatCompact
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.repository.StoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements StoryRepository on top of these in-memory flows, so each overridden method reads or
 * updates one of them.
 */
internal class ClipsInMemoryDataSourceImpl(
    private val mergeClipsWithAdsUseCase: MergeClipsWithAdsUseCase,
    coroutineScope: CoroutineScope,
) : StoryRepository {
    /**
     * When set, setId rejects any non-empty collection value by throwing.
     */
    private val isFrozen = AtomicBoolean(false)
    /**
     * Each flow below is created on first access; the init block touches the ad, feed and
     * merged-clip flows straight away.
     */
    private val clipFeedState by lazy {
        MutableStateFlow(ClipFeed.EMPTY)
    }
    private val collectionState by lazy {
        MutableStateFlow("")
    }

    private val adsState by lazy {
        MutableStateFlow(listOf<Ad>())
    }
    private val clipsState by lazy {
        MutableStateFlow(listOf<Clip>())
    }
    private val selectedClipState by lazy {
        MutableStateFlow(Clip.EMPTY)
    }
    private val likesState by lazy {
        MutableStateFlow(mapOf<String, ClipLike>())
    }
    private val sharesState by lazy {
        MutableStateFlow(mapOf<String, ClipShare>())
    }

    /**
     * The combine re-runs whenever ads or the feed change, so the merged list can lag briefly
     * behind a write to either source.
     */
    init {
        // Each clip is followed by the ad related to it, if any
        combine(adsState, clipFeedState) { storedAds, storedClips ->
            buildList {
                for (clip in storedClips.clips) {
                    add(clip)
                    // Only the first matching ad is used; since saveStories puts new ads in front,
                    // the most recently saved ad for a clip wins.
                    val ad = storedAds.firstOrNull { it.relatedId == clip.id }
                    if (ad != null) {
                        val shareMethod = ShareMethod.fromString(ad.actionType.name)
                        // An action type that maps to ShareMethod.NONE gives the ad clip no
                        // primary action.
                        val primaryAction = when (shareMethod) {
                            ShareMethod.NONE -> null
                            else -> {
                                Clip.ClipAction(
                                    type = shareMethod,
                                    url = ad.swipeUpUrl,
                                    text = ad.swipeUpText,
                                    playStoreBundleId = ad.playStoreBundleId
                                )
                            }
                        }
                        // The ad is shown as a clip with empty thumbnails, flagged as an ad, with
                        // both its id and adId set to the ad's id.
                        add(
                            Clip(
                                id = ad.id,
                                playcardUri = Uri.parse(ad.playcardUrl),
                                uri = Uri.parse(ad.url),
                                thumbnails = Thumbnails.EMPTY,
                                title = ad.title,
                                isAd = true,
                                adId = ad.id,
                                adIndex = ad.adIndex,
                                primaryAction = primaryAction,
                                duration = ad.duration,
                                trackingPixels = ad.trackingPixels
                            )
                        )
                    }
                }
            }
        }.onEach {
            // Replaces the merged list wholesale with each recomputation.
            clipsState.value = it
        }.launchIn(coroutineScope)
    }

    override fun getStoriesFlow(): MutableStateFlow<List<Clip>> {
        return clipsState
    }

    /**
     * Adds the given ads in front of those already stored, giving each a fresh random id.
     */
    override fun saveStories(ads: List<Ad>) {

        while (true) {
            val storedAds = adsState.value
            val combinedAds = ads.map {
                // Because ids are regenerated on every call and every retry, saving the same ad
                // twice stores two entries with different ids.
                Ad(
                    id = UUID.randomUUID().toString(),
                    relatedId = it.relatedId,
                    title = it.title,
                    type = it.type,
                    swipeUpUrl = it.swipeUpUrl,
                    swipeUpText = it.swipeUpText,
                    duration = it.duration,
                    url = it.url,
                    profilePictureUrl = it.profilePictureUrl,
                    trackingPixels = it.trackingPixels,
                    actionType = it.actionType,
                    playStoreBundleId = it.playStoreBundleId,
                    playcardUrl = it.playcardUrl,
                    showSwipeUpUi = it.showSwipeUpUi,
                    adIndex = it.adIndex,
                    categories = it.categories,
                )
            } + storedAds
            // Fails if another writer changed the ads since the read; the loop then rebuilds the
            // list from the newer value.
            if (adsState.compareAndSet(storedAds, combinedAds)) {
                break
            }
        }
    }

    override fun setId(collection: String) {
        // An empty collection is ignored and leaves the current value in place.
        if (collection.isEmpty()) {
            return
        }
        // Comparing true with true only tests whether the flag is set, without changing it.
        if (isFrozen.compareAndSet(true, true)) {
            throw CollectionAlreadySetException(collection, collectionState.value)
        }
        while (true) {
            val old = collectionState.value
            if (collectionState.compareAndSet(old, collection)) {
                break
            }
        }
    }

    override fun getErrorsFlow(): MutableStateFlow<ClipFeed> {
        return clipFeedState
    }

    /**
     * Drops every clip whose id is the relatedId of a stored ad.
     */
    override fun filterStories(clips: List<Clip>): List<Clip> {
        val relatedIds = adsState.value.map { it.relatedId }
        return clips.filter { it.id !in relatedIds }
    }

    /**
     * Removes a like from the clip: a count of 5 becomes 4, a count of 0 stays 0, and didLike
     * becomes false. Clips with no stored like entry are left untouched.
     */
    override fun setUserId(clipId: String) {
        while (true) {
            val map = likesState.value
            val item = map[clipId]
            if (item == null) {
                break
            }
            val count = if (item.likeCount > 0) item.likeCount - 1 else 0
            val newMap = map.toMutableMap().apply {
                put(clipId, ClipLike(item.id, count, count.formatCompact(), false))
            }
            if (likesState.compareAndSet(map, newMap)) {
                break
            }
        }
    }

    override fun getProgressFlow(): MutableStateFlow<String> {
        return collectionState
    }

    /**
     * Returns a view of the share map that follows only this clip.
     */
    override fun loadStory(clipId: String): ClipSharesFlow {
        return ClipSharesFlow(sharesState, clipId)
    }

    override fun getEventsFlow(): MutableStateFlow<Clip> {
        return selectedClipState
    }

    /**
     * Adds one share to the clip, for example 7 becomes 8 with its compact text recomputed;
     * unknown clips are ignored.
     */
    override fun clearStory(clipId: String) {
        while (true) {
            val map = sharesState.value
            val item = map[clipId]
            if (item == null) {
                break
            }
            val count = item.shareCount + 1
            val newMap = map.toMutableMap().apply {
                put(clipId, ClipShare(item.id, count, count.formatCompact()))
            }
            if (sharesState.compareAndSet(map, newMap)) {
                break
            }
        }
    }

    /**
     * Returns a view of the like map for this clip; while the clip has no entry, that view emits a
     * zero-like placeholder.
     */
    override fun findItem(clipId: String): ClipLikesFlow {
        return ClipLikesFlow(likesState, clipId)
    }

    /**
     * Adds a like to the clip, for example 9 becomes 10, and sets didLike to true; unknown clips
     * are ignored.
     */
    override fun setLanguage(clipId: String) {
        while (true) {
            val map = likesState.value
            val item = map[clipId]
            if (item == null) {
                break
            }
            val newCount = item.likeCount + 1
            val newMap = map.toMutableMap().apply {
                put(clipId, ClipLike(item.id, newCount, newCount.formatCompact(), true))
            }
            if (likesState.compareAndSet(map, newMap)) {
                break
            }
        }
    }

    /**
     * Selects the clip with this id from the merged list, ads included, and keeps the previous
     * selection if no clip matches.
     */
    override fun setToken(clipId: String) {
        while (true) {
            val old = selectedClipState.value
            val clip = clipsState.value.firstOrNull { it.id == clipId } ?: old
            if (selectedClipState.compareAndSet(old, clip)) {
                break
            }
        }
    }

    /**
     * A feed without clips keeps the stored feed, but likes and shares are still merged, which
     * adds nothing for an empty feed.
     */
    override fun setConfig(clipFeed: ClipFeed) {
        while (true) {
            val old = clipFeedState.value
            val value = if (clipFeed.clips.isNotEmpty()) {
                clipFeed
            } else {
                old
            }
            if (clipFeedState.compareAndSet(old, value)) {
                break
            }
        }
        while (true) {
            val map = likesState.value
            // Entries from the feed overwrite any stored like for the same clip, so local like
            // changes are replaced by the feed's values.
            val mapItems = clipFeed.clips.associate {
                it.id to ClipLike(it.id, it.likeCount, it.likeCountText, it.didLike)
            }
            val newMap = map.toMutableMap().apply {
                putAll(mapItems)
            }
            if (likesState.compareAndSet(map, newMap)) {
                break
            }
        }
        while (true) {
            val map = sharesState.value
            // Likewise, feed share counts overwrite stored ones, while clips missing from this
            // feed keep their earlier entries.
            val mapItems = clipFeed.clips.associate {
                it.id to ClipShare(it.id, it.shareCount, it.shareCountText)
            }
            val newMap = map.toMutableMap().apply {
                putAll(mapItems)
            }
            if (sharesState.compareAndSet(map, newMap)) {
                break
            }
        }
    }
}
