/*
 * Keeps the play queue as a list of MediaSessionCompat.QueueItem that stays index-aligned with the
 * metadata list a subclass returns from getMediaMetadata, and tracks which queue id is active.
 * updateQueue rebuilds the queue from that metadata, using each track number as the queue id.
 * swapQueueItem and deleteQueueItem change both lists at the same positions. Rebuilds, successful
 * swaps and deletions are pushed to the registered listeners, and setActiveQueueItem hands them
 * the active item's metadata. Lookups by queue id or media id scan linearly and return
 * QUEUE_ITEM_NONE (-1) on a miss.
 */
package com.library.metis.media.helper;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.library.metis.log.LogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseMediaQueueHelper {
    public static final String TAG = "BaseMediaQueueHelper";
    /**
     * Serves both as the missing index and as the no-active-item id; updateQueue skips entries
     * whose track number is -1, so no rebuilt queue item carries this id.
     */
    public static int QUEUE_ITEM_NONE = -1;

    /**
     * A queue id, not an index; setActiveQueueItem stores any value unchecked, and an id missing
     * from the queue makes getActiveMediaMetadata return null.
     */
    private long activeQueueItemId = QUEUE_ITEM_NONE;
    private List<MediaSessionCompat.QueueItem> queueItemList = new ArrayList<>();

    private String mQueueTitle = "Play Queue";

    public void setQueueTitle(String mQueueTitle) {
        this.mQueueTitle = mQueueTitle;
    }

    public String getQueueTitle() {
        return mQueueTitle;
    }

    /**
     * The copy-on-write set ignores a listener added twice and lets listeners add or remove
     * themselves while a notification loop is iterating.
     */
    private final Set<QueueChangeListener> mConsumers = new CopyOnWriteArraySet<>();


    public void addQueueChangeListener(QueueChangeListener listener) {

        // Only a newly added listener gets the current state at once; the queue it receives is
        // this helper's own list object.
        if (null != listener && this.mConsumers.add(listener)) {
            listener.onQueueUpdated(mQueueTitle, queueItemList, getActiveQueueItemId());
            LogHelper.d(TAG, "Successfully added the new QueueConsumer listener %s  ", listener);
        }

    }

    public void removeQueueChangeListener(QueueChangeListener listener) {
        if (null != listener && this.mConsumers.remove(listener)) {
            LogHelper.d(TAG, "Successfully removed the existing QueueConsumer listener %s",
                    listener);
        }
    }


    public void swapQueueItem(final int fromQueueId, final int toQueueId) {
        try {
            // The arguments are queue ids turned into positions; if either is absent its index is
            // -1, Collections.swap throws, the catch skips the rest, and no listener is notified.
            int fromIndex = getMusicIndexOnQueue(fromQueueId);
            int toIndex = getMusicIndexOnQueue(toQueueId);

            Collections.swap(queueItemList, fromIndex, toIndex);
            Collections.swap(getMediaMetadata(), fromIndex, toIndex);

            for (QueueChangeListener listener : mConsumers) {
                listener.onQueueUpdated(mQueueTitle, queueItemList, getActiveQueueItemId());
            }

        } catch (Exception p) {

        }

    }

    public boolean deleteQueueItem(final long... queueItemIds) {
        if (queueItemIds == null)
            return false;

        boolean isDeleteActiveQueueItem = false;

        // remove from the queue and the media metadata
        for (int pos = 0; pos < queueItemIds.length; pos++) {
            // Ids not in the queue give -1 and are skipped, yet they are still passed to
            // onDeletedQueueItem, and the method still returns true.
            int index = getMusicIndexOnQueue(queueItemIds[pos]);
            boolean isActiveQueueItem = queueItemIds[pos] == activeQueueItemId;
            LogHelper.d(TAG, "deleteQueueItem : queue id : %s ==> index : %s , isActiveQueueItem : %s", queueItemIds[pos], index, isActiveQueueItem);
            if (index != QUEUE_ITEM_NONE) {

                if (isActiveQueueItem) {
                    isDeleteActiveQueueItem = true;

                    // The replacement is chosen before removal, next item first and then previous:
                    // with ids [10, 20, 30] and 20 active, deleting 20 makes 30 active, while
                    // deleting an active 30 makes 20 active; a one-item queue is left with no
                    // active item.
                    long newId = QUEUE_ITEM_NONE;
                    if (queueItemList.size() > 1) {
                        newId = getNextPlayableID();
                        if (newId == QUEUE_ITEM_NONE)
                            newId = getPrevPlayableID();
                    }
                    LogHelper.d(TAG, "Change activeQueueItemId : %s ==> %s", activeQueueItemId, newId);
                    activeQueueItemId = newId;
                }

                queueItemList.remove(index);
                getMediaMetadata().remove(index);
            }
        }

        onDeletedQueueItem(queueItemIds);

        // notify listeners of the updated queue
        for (QueueChangeListener listener : mConsumers) {
            listener.onQueueUpdated(mQueueTitle, queueItemList, getActiveQueueItemId());
        }

        // looking for finding activeQueueItem
        if (isDeleteActiveQueueItem) {
            // Listeners see the new queue first, then the replacement is announced with
            // isForceChange true, or -1 without force if the replacement is no longer in the
            // queue.
            int index = getMusicIndexOnQueue(activeQueueItemId);
            if (index > QUEUE_ITEM_NONE) {
                setActiveQueueItem(activeQueueItemId, true);
            } else {
                setActiveQueueItem(QUEUE_ITEM_NONE, false);
            }
        }

        return true;
    }

    public void updateQueue() {
        // The active id is kept across the rebuild even if no rebuilt item carries it.
        queueItemList.clear();
        List<MediaMetadataCompat> mediaMetadataList = getMediaMetadata();
        if (null != mediaMetadataList && mediaMetadataList.size() > 0) {
            for (int i = 0; i < mediaMetadataList.size(); i++) {
                try {
                    MediaMetadataCompat metadata = mediaMetadataList.get(i);

                    // The first queue item with a given id wins in every lookup, so two entries
                    // sharing a track number are reached as one.
                    long trackNumber = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                    // Entries with track number -1, or that throw, get no queue item and leave the
                    // metadata list too, so the two lists stay in step by index.
                    if(trackNumber != -1) {

                        MediaSessionCompat.QueueItem item =
                                new MediaSessionCompat.QueueItem(metadata.getDescription(), trackNumber);
                        queueItemList.add(item);
                    } else {
                        // Decrementing i re-examines the same position: when entry 2 is dropped, i
                        // becomes 1 and the loop's increment returns it to 2, which now holds the
                        // former entry 3.
                        mediaMetadataList.remove(i--);
                    }
                }catch(Exception p){
                    mediaMetadataList.remove(i--);
                }
            }
        }

        // Need to notify to the QueueConsumer queue was changed
        for (QueueChangeListener listener : mConsumers) {
            listener.onQueueUpdated(mQueueTitle, queueItemList,getActiveQueueItemId());
        }
    }


    public long getActiveQueueItemId() {
        return activeQueueItemId;
    }

    public void setActiveQueueItem(long activeQueueItemId) {
        setActiveQueueItem(activeQueueItemId, false);
    }

    public void setActiveQueueItem(long activeQueueItemId, boolean isForceChange) {
        this.activeQueueItemId = activeQueueItemId;
        MediaMetadataCompat activeMediaMetadata = getActiveMediaMetadata();
        for (QueueChangeListener listener : mConsumers) {
            listener.onActiveQueueItemIdUpdated(activeQueueItemId, activeMediaMetadata, isForceChange);

        }
    }



    private boolean isIndexPlayable(int index) {
        return (queueItemList != null && index >= 0 && index < getQueueCount());

    }

    public boolean isNextPlayable() {
        // With no active item the lookup gives -1, so the first item counts as next whenever the
        // queue is not empty, while the previous check looks at index -2 and is false.
        return isIndexPlayable(getMusicIndexOnQueue(activeQueueItemId) + 1);
    }

    public boolean isPrevPlayable() {
        return isIndexPlayable(getMusicIndexOnQueue(activeQueueItemId) - 1);
    }

    public long getNextPlayableID() {
        if (isNextPlayable()) {
            int nextIndex = getMusicIndexOnQueue(activeQueueItemId) + 1;
            return queueItemList.get(nextIndex).getQueueId();
        }
        return QUEUE_ITEM_NONE;
    }

    public long getPrevPlayableID() {
        if (isPrevPlayable()) {
            int prevIndex = getMusicIndexOnQueue(activeQueueItemId) - 1;
            return queueItemList.get(prevIndex).getQueueId();
        }
        return QUEUE_ITEM_NONE;
    }

    public abstract void updateMediaMetadata(MediaMetadataCompat metadataCompat);

    protected abstract List<MediaMetadataCompat> getMediaMetadata();

    protected abstract int onDeletedQueueItem(long... queueItemIds);

    /**
     * Reads the metadata at the queue id's position, returning null when the id is absent or the
     * metadata list is too short.
     */
    public MediaMetadataCompat getMediaMetadata(final long queueId) {
        MediaMetadataCompat mediaMetadata = null;

        int index = getMusicIndexOnQueue(queueId);

        if (index > QUEUE_ITEM_NONE) {
            List<MediaMetadataCompat> list = getMediaMetadata();
            if (list != null && index >= 0 && index < list.size()) {

                mediaMetadata = list.get(index);
            }
        }

        return mediaMetadata;
    }

    public int getQueueCount() {
        return queueItemList.size();
    }

    public MediaMetadataCompat getActiveMediaMetadata() {
        return getMediaMetadata(activeQueueItemId);
    }

    public MediaSessionCompat.QueueItem getQueueItem(final long queueItemId) {
        int index = getMusicIndexOnQueue(queueItemId);
        if (isIndexPlayable(index)) {
            return queueItemList.get(index);
        }

        return null;
    }


    public int getMusicIndexOnQueue(String mediaId) {
        for (int index = 0; index < getQueueCount(); index++) {
            String id = queueItemList.get(index).getDescription().getMediaId();
            // TextUtils.equals lets a null mediaId match an item whose media id is also null.
            if (TextUtils.equals(mediaId, id)) {
                return index;
            }
        }

        return QUEUE_ITEM_NONE;
    }

    public int getMusicIndexOnQueue(long queueId) {
        for (int index = 0; index < getQueueCount(); index++) {
            if (queueId == queueItemList.get(index).getQueueId()) {
                return index;
            }
        }

        return QUEUE_ITEM_NONE;
    }


    /**
     * One line per bundle key with the value's simple class name; a null value prints Null, a
     * value that throws while formatting prints Error with the message, and a null argument
     * returns null.
     */
    public static String printMetaData(MediaMetadataCompat mediaMetadata) {
        if (mediaMetadata != null) {
            StringBuffer sb = new StringBuffer(" MediaMetadata Info \n");


            Bundle bundle = mediaMetadata.getBundle();

            for (String key : bundle.keySet()) {

                Object value = bundle.get(key);
                try {
                    if (value != null) {
                        sb.append(String.format("\t%s(%s)  = %s  \n", key, value.getClass().getSimpleName(), value));
                    } else {
                        sb.append(String.format("\t%s(%s)  = %s  \n", key, "Null", "Null"));
                    }
                } catch (Exception p) {
                    sb.append(String.format("\t%s(%s)  = %s  \n", key, "Error", p.getMessage()));
                }

            }

            return sb.toString();
        } else {
            return null;
        }
    }

    public interface QueueChangeListener {
        /**
         * The queue given is the helper's live list, so a listener that keeps it sees later
         * clears, swaps and removals.
         */
        void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> queue, long activeQueueItemId);

        /**
         * Within this class only deleteQueueItem passes true, when it replaces a deleted active
         * item; setActiveQueueItem(long) always passes false.
         */
        void onActiveQueueItemIdUpdated(long activeQueueItemId, MediaMetadataCompat activeMediaMetadata, boolean isForceChange);
    }

}
