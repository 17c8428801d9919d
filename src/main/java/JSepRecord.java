// One record of a Sepran plot, as the RecordReaders fill it.

final class JSepRecord {

    /**
     * Java bytes are signed, so a value above 127 stored here reads back negative.
     */
    byte type;
    float xcrd, ycrd, angle, height;
    byte nchar;

} // JSepRecord
