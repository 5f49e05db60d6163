/*
 * Device brands, each paired with a fixed integer code that getValue returns.
 */
package app.device;

public enum DeviceBrand {
    Fire(2), Android(1), Huawei(13);

    private final int value;

    private DeviceBrand(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

}
