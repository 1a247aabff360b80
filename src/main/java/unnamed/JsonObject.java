package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class JsonObject extends JsonElement {

    // INSTANCE FIELDS /////////////////////////////////////////////////////////

    /**
     * Maps member names to element JsonElements
     */
    public final LinkedTreeMap members = new LinkedTreeMap(false);

    // INSTANCE METHODS ////////////////////////////////////////////////////////

    /**
     * Creates {@link JsonPrimitive} for specified {@code value} and adds it to
     * {@link #members}.
     *
     * @param value new or replaced string value for this element.
     * @param property name of the member.
     */
    public void putString(String property, String value) {
        put(property, (value == null) ? JsonNull.INSTANCE : new JsonPrimitive(value));
    }

    @Override // JsonElement
    public JsonObject deepCopy() {
        JsonObject result = new JsonObject();
        Iterator iterator = ((TreeEntrySet) members.entrySet()).iterator();
        while (((TreeIterator) iterator).hasNext()) {
            Map.Entry entry = ((TreeIterator) iterator).nextEntry();
            result.put((String) entry.getKey(), ((JsonElement) entry.getValue()).deepCopy());
        }
        return result;
    }

    public TreeEntrySet entrySet() {
        return (TreeEntrySet) members.entrySet();
    }

    public JsonElement get(String property) {
        return (JsonElement) members.get(property);
    }

    public JsonArray getPrimitive(String property) {
        return (JsonArray) members.get(property);
    }

    public JsonObject getObject(String property) {
        return (JsonObject) members.get(property);
    }

    public boolean hasPingStrategy() {
        return members.containsKey("ping_strategy");
    }

    @Override
    public boolean equals(Object obj) {
        return (obj == this) || (obj instanceof JsonObject
                && ((JsonObject) obj).members.equals(members));
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }

    /**
     * Adds a member, which will be a JSON element, to this object. If this object
     * previously already had a member with the specified name, its value is
     * replaced.
     *
     * @param property name of the member.
     * @param value the member object.
     */
    public void put(String property, JsonElement value) {
        if (value == null) value = JsonNull.INSTANCE;
        members.put(property, value);
    }

    /**
     * Creates {@link JsonPrimitive} for specified {@code value} and adds it to
     * {@link #members}.
     *
     * @param value new or replaced boolean value for this element.
     * @param property name of the member.
     */
    public void putBoolean(String property, Boolean value) {
        put(property, (value == null) ? JsonNull.INSTANCE : new JsonPrimitive(value));
    }

    /**
     * Creates {@link JsonPrimitive} for specified {@code value} and adds it to
     * {@link #members}.
     *
     * @param value new or replaced number value for this element.
     * @param property name of the member.
     */
    public void putNumber(String property, Number value) {
        put(property, new JsonPrimitive(value));
    }
}
