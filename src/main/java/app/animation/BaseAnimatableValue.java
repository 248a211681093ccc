/*
 * Shared base for animatable values whose single keys object has two uses, set by kind. With kind
 * 0 it is the keyframe list that getKeyframes, isStatic and toString read. With the no-argument
 * constructor it is an ArrayDeque pool. obtainKeyframe draws from that pool, falls back to the
 * subclass factory when the pool is empty, and recycleKeyframe returns entries to it.
 */
package app.animation;

import h8.m;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import q7.j;

import t7.f0;
import t7.n_2;
import t7.x_2;
import t7.y_2;

public abstract class BaseAnimatableValue implements AnimatableValue, y_2
{
    public BaseAnimatableValue(Object keyframes, int kind) {
        this.kind = kind;
        this.keys = keyframes;
    }

    // Kind 1: keys holds a pool of at most 20 reusable entries.
    public BaseAnimatableValue() {
        kind = 1;

        char[] ch = m.a;
        keys = new ArrayDeque<j>(20);
    }

    public final int kind;
    public final Object keys;

    @Override public List getKeyframes()
    {
        return (List) keys;
    }

    @Override public boolean isStatic()
    {
        // The value is constant with no keyframes, or with exactly one keyframe whose c() holds.
        // The List casts throw for the pool kind, so only list-backed values may call this.
        return ((List) keys).isEmpty() || ((List) keys).size() == 1 && ((o5.a_2) ((List) keys).get(0)).c();
    }

    public j obtainKeyframe()
    {
        j k = (j) ((Queue<j>) keys).poll();

        // An empty pool yields a fresh entry from createKeyframeFactory, never null.
        return k == null ? createKeyframeFactory() : k;
    }

    public void recycleKeyframe(j keyframe)
    {
        @SuppressWarnings("unchecked")
        Queue<j> temp = (Queue<j>) keys;

        if (temp.size() >= 20)
            return;

        temp.offer(keyframe);
    }

    public abstract j createKeyframeFactory();

    @Override public x_2 h(f0 factory)
    {
        return new t7.f_2((n_2) keys, 2);
    }

    @Override public String toString()
    {
        // Only the list kind prints keyframes; for example two keys give "values=[a, b]", and an
        // empty list gives an empty string.
        switch (kind) {
            case 0: {
                StringBuilder str = new StringBuilder();

                if (!((List) keys).isEmpty()) {
                    str.append("values=");
                    str.append(Arrays.toString(((List) keys).toArray()));
                }

                return str.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
