package antistatic.spinnerwheel;

// Stand-in for android-spinnerwheel OnWheelChangedListener.
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
