package com.cyrinia.app.utils.network;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cyrinia.app.models.warnings.Pin;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * Deserializes a Pin and replaces it with a default-dated copy when createdTimestamp is missing.
 */
public class PinDeserializer implements JsonDeserializer<Pin> {
    @Override
    public Pin deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A plain Gson with no registered adapters parses the tree, so this deserializer is not
        // entered again for Pin.
        Pin pin = new Gson().fromJson(json, typeOfT);
        // checks if createdTimestamp was not set during deserialize process and falls back to a default date
        for (Field field : pin.getClass().getDeclaredFields()) {
            // getDeclaredFields skips inherited fields, so only annotated fields declared on the
            // pin's own class are checked.
            if (field.getAnnotation(ExposedField.class) != null) {
                try {
                    field.setAccessible(true);
                    // A primitive field reads back boxed and never null. The first null
                    // createdTimestamp returns the copy instead of the parsed pin.
                    if (field.get(pin) == null && field.getName().equals("createdTimestamp")) {
                        Timber.e("qqq createdTimestamp is null in %s. Will use default date", pin);
                        return pin.hackyCopyWithDefaultDate();
                    }
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    // On an access failure the exception goes to Timber.f and the scan moves on to
                    // the next field.
                    Timber.e(e);
                }
            }
        }
        return pin;
    }
}
