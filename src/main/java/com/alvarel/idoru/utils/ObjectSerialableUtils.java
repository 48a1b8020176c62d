/*
 * Saves one object per class in the app's private files directory with Java serialization, so each
 * save of a class replaces the file written before.
 */
package com.alvarel.idoru.utils;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Writes a Serializable object to the app's files, one file per class.
 */
public class ObjectSerialableUtils<T extends Serializable> {

    private final Context context;

    public ObjectSerialableUtils(Context context) {
        this.context = context;
    }

    /**
     * Replaces the saved copy of this object's class; a null object is not written.
     */
    public void save(T object) {
        if (object == null) {
            return;
        }
        // The file is named after the runtime class's full name, e.g. an object of class a.b.User
        // goes to files/a.b.User; subclasses of T get files of their own.
        File file = new File(context.getFilesDir(), object.getClass().getName());
        // A failure is only printed, so callers cannot tell whether the save worked.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
