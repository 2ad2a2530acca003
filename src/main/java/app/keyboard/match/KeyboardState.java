/*
 * An immutable holder for the state code, package name and keyboard type produced by
 * KeyboardMatcherRegistry. All three values are set only by the constructor and exposed through
 * getters.
 */
package app.keyboard.match;

import app.keyboard.match.core.KeyboardType;

public class KeyboardState {

    public KeyboardState(int state,String packageName,KeyboardType type){
        this.state =state;
        this.packageName =packageName;
        this.type =type;
    }
    private int state;
    private String packageName;
    private KeyboardType type;

    public String getPackageName() {
        return packageName;
    }

    public int getState() {
        return state;
    }

    public KeyboardType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Writes "null" for a missing type rather than calling name() on it.
        return "StateHolder{" +
                "mState=" + state +
                ", mPackageName='" + packageName + '\'' +
                ", mType=" + (type == null?"null":type.name()) +
                '}';
    }
}
