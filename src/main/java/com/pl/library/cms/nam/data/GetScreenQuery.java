/*
 * Defines one GraphQL query that fetches a screen by two ID arguments, together with response
 * classes whose fields are final and the code that moves that response tree to and from JSON.
 * GetScreenQuery holds the variables and gives the Apollo runtime its text, fixed id, request body
 * and a root mapper. On parse, Data.Mapper reads the screen object, Screen.Mapper reads its
 * property and widget lists, and Widget.Mapper reads each widget's own property list. Every
 * response class pairs a static $responseFields array with a marshaller and a Mapper that both
 * walk that array by index in the same order, so the array, the query text and both walkers must
 * change together.
 */
package com.pl.library.cms.nam.data;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.pl.library.cms.nam.data.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares Data as both the raw and the wrapped data type, which is why wrapData can hand back its
 * argument as it is.
 */
public final class GetScreenQuery implements Query<GetScreenQuery.Data, GetScreenQuery.Data, GetScreenQuery.Variables> {

    /**
     * Returned by operationId() as this operation's fixed identifier; it is a constant and is not
     * derived here, so editing QUERY_DOCUMENT does not update it.
     */
    public static final String OPERATION_ID =
            "1dd11b6386d016e547ff6b8167610876d22199e728503a8502e0e8abc98522f3";
    /**
     * The regex matches one whitespace character followed by any run of spaces and replaces the
     * match with a single space, flattening the indented text onto one line; for example "{\n
     * __typename" becomes "{ __typename". Single spaces such as the one in "query getScreen" match
     * as one character and come out unchanged. The field names selected here are the response keys
     * that the $responseFields arrays below read and write.
     */
    public static final String QUERY_DOCUMENT = ("query getScreen($id: ID!, $identifier: ID!) {\n" +
            "  screen(id: $id, identifier: $identifier) {\n" +
            "    __typename\n" +
            "    id\n" +
            "    identifier\n" +
            "    properties {\n" +
            "      __typename\n" +
            "      label\n" +
            "      name\n" +
            "      type\n" +
            "      value\n" +
            "    }\n" +
            "    widgets {\n" +
            "      __typename\n" +
            "      id\n" +
            "      identifier\n" +
            "      version\n" +
            "      title\n" +
            "      properties {\n" +
            "        __typename\n" +
            "        label\n" +
            "        name\n" +
            "        type\n" +
            "        value\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}").replaceAll("\\s *", " ");
    /**
     * Returns the fixed name "getScreen", the same name that appears after "query" in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME =
            new OperationName() {
                @Override
                public String name() {
                    return "getScreen";
                }
            };
    /**
     * Built once in the constructor and never replaced; variables() returns it and request
     * composition reads it through that method.
     */
    private final Variables variables;

    /**
     * Both arguments are checked before Variables is built, because the Variables constructor
     * stores whatever it is given without checking. A null for either throws NullPointerException
     * with a message naming that parameter.
     */
    public GetScreenQuery(@NotNull String id, @NotNull String identifier) {
        if (id == null) {
            throw new NullPointerException("id == null");
        }
        if (identifier == null) {
            throw new NullPointerException("identifier == null");
        }
        this.variables = new Variables(id, identifier);
    }

    /**
     * Returns an empty builder; its build() runs the same null checks as this constructor before
     * calling it.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * The response mapper already yields Data, and Data is also the wrapped type, so no conversion
     * is needed here.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Creates a new Data.Mapper on each call; the parser starts reading at this root and descends
     * through the mappers that Data.Mapper and its children hold.
     */
    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * Shorthand for the two-argument form using ScalarTypeAdapters.DEFAULT for the custom ID
     * scalar.
     */
    @NotNull
    public Response<Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * All four parse overloads end here. The explicit checks fail fast with a named message before
     * SimpleOperationResponseParser reads the JSON and builds Data through responseFieldMapper().
     */
    @NotNull
    public Response<Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        if (source == null) {
            throw new NullPointerException("source == null");
        }
        if (scalarTypeAdapters == null) {
            throw new NullPointerException("scalarTypeAdapters == null");
        }
        // The parser gets this query itself, so it can reach responseFieldMapper() for the root
        // mapper.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Writes the bytes into a new okio Buffer, which is a BufferedSource, so byte-string input
        // goes through the same source-based parser.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Shorthand that adds ScalarTypeAdapters.DEFAULT and then follows the byte-string path above.
     */
    @NotNull
    @Override
    public Response<Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Hands body composition to Apollo with the caller's choice of automatic persisted queries and
     * of whether QUERY_DOCUMENT is included; the two overloads below fix these to false and true.
     */
    @NotNull
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Like the three-argument form with automatic persisted queries off and the full query
     * document included, but with the caller's adapters.
     */
    @NotNull
    @Override
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Same fixed flags as above, with ScalarTypeAdapters.DEFAULT writing the two ID variables.
     */
    @NotNull
    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Value class for one entry of the screen's own properties list; Screen.Mapper builds it and
     * Screen's marshaller writes it back. It has the same five fields as Property1, but equals
     * checks instanceof Property, so a Property never equals a Property1 holding the same values.
     */
    public static class Property {
        /**
         * Indices 0 to 4 are __typename, label, name, type and value, used by index in the
         * marshaller and Mapper. The fourth argument marks a field optional, so only __typename
         * (false) is required.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("label", "label", null, true, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("type", "type", null, true, Collections.emptyList()),
                ResponseField.forString("value", "value", null, true, Collections.emptyList())
        };

        @NotNull
        public final String __typename;

        @Nullable
        public final String label;

        @Nullable
        public final String name;

        @Nullable
        public final String type;

        @Nullable
        public final String value;

        /**
         * Caches toString's text; transient keeps it out of Java serialization and volatile makes
         * the cached value visible to other threads once it is set.
         */
        private transient volatile String $toString;

        /**
         * Holds the cached hash, which is valid only once $hashCodeMemoized is true; a separate
         * flag is needed because 0 can itself be a real hash value.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename must be non-null, matching the one non-optional descriptor. If the
         * Mapper passes a null __typename, construction fails here with NullPointerException.
         */
        public Property(@NotNull String __typename, @Nullable String label, @Nullable String name, @Nullable String type, @Nullable String value) {
            if (__typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.__typename = __typename;
            this.label = label;
            this.name = name;
            this.type = type;
            this.value = value;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String label() {
            return this.label;
        }

        @Nullable
        public String name() {
            return this.name;
        }

        @Nullable
        public String type() {
            return this.type;
        }

        @Nullable
        public String value() {
            return this.value;
        }

        /**
         * The marshaller writes the fields through the same descriptors, in the same order, that
         * Property.Mapper reads them with, so marshalling and mapping mirror each other.
         */
        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Property.this.__typename);
                    writer.writeString($responseFields[1], Property.this.label);
                    writer.writeString($responseFields[2], Property.this.name);
                    writer.writeString($responseFields[3], Property.this.type);
                    writer.writeString($responseFields[4], Property.this.value);
                }
            };
        }

        /**
         * Builds the text on the first call and reuses it afterwards; all five fields are final
         * Strings, so the cached text stays accurate. Two threads racing on the first call each
         * build an equal string.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Property{"
                        + "__typename=" + __typename + ", "
                        + "label=" + label + ", "
                        + "name=" + name + ", "
                        + "type=" + type + ", "
                        + "value=" + value
                        + "}";
            }
            return $toString;
        }

        /**
         * __typename is compared directly because the constructor forbids null there; the other
         * four fields are compared null-safely, and two nulls count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Property) {
                Property that = (Property) o;
                return ((this.__typename.equals(that.__typename))) && ((this.label == null) ? (that.label == null) : this.label.equals(that.label)) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.type == null) ? (that.type == null) : this.type.equals(that.type)) && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
            }
            return false;
        }

        /**
         * Computed once and then cached. Starting from 1, for each field in turn it multiplies by
         * 1000003 and then XORs in the field's hash, using 0 for a null field. It covers the same
         * five fields as equals, so equal objects get equal hashes.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (label == null) ? 0 : label.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (type == null) ? 0 : type.hashCode();
                h *= 1000003;
                h ^= (value == null) ? 0 : value.hashCode();
                // $hashCode is written before the volatile flag, so a thread that sees the flag
                // set also sees the stored value.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds no state, so one instance can serve any number of reads; Screen.Mapper keeps a
         * single one for every list element.
         */
        public static final class Mapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper<Property> {
            @Override
            public Property map(com.apollographql.apollo.api.internal.ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String label = reader.readString($responseFields[1]);
                final String name = reader.readString($responseFields[2]);
                final String type = reader.readString($responseFields[3]);
                final String value = reader.readString($responseFields[4]);
                // The constructor rejects a null __typename, so a list item without that key fails
                // here.
                return new Property(__typename, label, name, type, value);
            }
        }
    }

    /**
     * Indices 0 to 5 of $responseFields are used directly by the marshaller and the Mapper below.
     * Index 1 must stay a CustomTypeField, because both places cast it.
     */
    public static class Widget {
        // type code 2 marks an integer field, 8 a list field
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("identifier", "identifier", null, true, Collections.emptyList()),
                ResponseField.forInt("version", "version", null, true, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forList("properties", "properties", null, true, Collections.emptyList())
        };

        /**
         * Required, like __typename in every class here; the descriptor at index 0 is
         * non-optional.
         */
        @NotNull
        public final String __typename;

        /**
         * Stored as a String but read and written through the adapter for CustomType.ID, not as a
         * plain string.
         */
        @NotNull
        public final String id;

        @Nullable
        public final String identifier;

        /**
         * Boxed so that an absent version stays null instead of becoming 0.
         */
        @Nullable
        public final Integer version;

        @Nullable
        public final String title;

        /**
         * Holds Property1 items, not Property; Widget.Mapper builds them with its own
         * Property1.Mapper.
         */
        @Nullable
        public final List<Property1> properties;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Requires __typename and id, the two descriptors marked non-optional. The other four may
         * be null, and the list is kept by reference, not copied.
         */
        public Widget(@NotNull String __typename, @NotNull String id, @Nullable String identifier, @Nullable Integer version, @Nullable String title, @Nullable List<Property1> properties) {
            if (__typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.__typename = __typename;
            if (id == null) {
                throw new NullPointerException("id == null");
            }
            this.id = id;
            this.identifier = identifier;
            this.version = version;
            this.title = title;
            this.properties = properties;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @Nullable
        public String identifier() {
            return this.identifier;
        }

        @Nullable
        public Integer version() {
            return this.version;
        }

        @Nullable
        public String title() {
            return this.title;
        }

        @Nullable
        public List<Property1> properties() {
            return this.properties;
        }

        /**
         * Writes indices 0 to 5 in the same order Widget.Mapper reads them, casting index 1 for
         * the custom-type write.
         */
        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Widget.this.__typename);
                    String id = Widget.this.id;
                    // The id goes through the adapter registered for the field's custom type, the
                    // same one the Mapper's readCustomType call reads it back with. The constructor
                    // forbids a null id, so in practice the null branch below is not taken.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], Widget.this.identifier);
                    Integer version = Widget.this.version;
                    // The Mapper reads the field back as an Integer.
                    writer.writeInt($responseFields[3], version);
                    writer.writeString($responseFields[4], Widget.this.title);
                    // Each list item is cast to Property1 and written as a nested object through
                    // its own marshaller, in list order.
                    writer.writeList($responseFields[5], Widget.this.properties, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((Property1) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * The properties part comes from List.toString, which calls Property1.toString on each
         * item, so one call renders the whole widget subtree.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Widget{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "identifier=" + identifier + ", "
                        + "version=" + version + ", "
                        + "title=" + title + ", "
                        + "properties=" + properties
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Widget) {
                Widget that = (Widget) o;
                // id is compared directly since the constructor forbids null. The lists are
                // compared with List.equals, element by element in order, so the same properties
                // in another order are not equal.
                return ((this.__typename.equals(that.__typename))) && ((this.id.equals(that.id))) && ((this.identifier == null) ? (that.identifier == null) : this.identifier.equals(that.identifier)) && ((this.version == null) ? (that.version == null) : this.version.equals(that.version)) && ((this.title == null) ? (that.title == null) : this.title.equals(that.title)) && ((this.properties == null) ? (that.properties == null) : this.properties.equals(that.properties));
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme as Property.hashCode over six fields. The list contributes
         * List.hashCode, which is built from each item's own cached hash.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (identifier == null) ? 0 : identifier.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                h *= 1000003;
                h ^= (properties == null) ? 0 : properties.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless apart from the nested mapper, so one Widget.Mapper held by Screen.Mapper reads
         * every widget in a response.
         */
        public static final class Mapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper<Widget> {
            /**
             * Created once per Widget.Mapper and reused for every property of every widget that
             * mapper reads.
             */
            public final Property1.Mapper property1FieldMapper = new Property1.Mapper();

            @Override
            public Widget map(com.apollographql.apollo.api.internal.ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Reads the id through the adapter registered for CustomType.ID, so the
                // ScalarTypeAdapters given to parse decide how the value becomes a String.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String identifier = reader.readString($responseFields[2]);
                // readInt gives a boxed Integer, which keeps a missing version as null.
                final Integer version = reader.readInt($responseFields[3]);
                final String title = reader.readString($responseFields[4]);
                // The ListReader runs once per element, reading it as a nested object and handing
                // it to property1FieldMapper, so the list keeps the response's element order.
                final List<Property1> properties = reader.readList($responseFields[5], new com.apollographql.apollo.api.internal.ResponseReader.ListReader<Property1>() {
                    @Override
                    public Property1 read(com.apollographql.apollo.api.internal.ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Property1>() {
                            @Override
                            public Property1 read(com.apollographql.apollo.api.internal.ResponseReader reader) {
                                return property1FieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Throws NullPointerException if __typename or id came back null.
                return new Widget(__typename, id, identifier, version, title, properties);
            }
        }
    }

    /**
     * Value class for the items of Widget.properties, with the same layout as Property. Because
     * equals checks instanceof Property1, a Property1 never equals a Property.
     */
    public static class Property1 {
        /**
         * Same order as Property: indices 0 to 4 are __typename, label, name, type and value, and
         * only __typename is required.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("label", "label", null, true, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("type", "type", null, true, Collections.emptyList()),
                ResponseField.forString("value", "value", null, true, Collections.emptyList())
        };

        @NotNull
        public final String __typename;

        @Nullable
        public final String label;

        @Nullable
        public final String name;

        @Nullable
        public final String type;

        @Nullable
        public final String value;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; the Mapper passes whatever the reader returns for the other
         * four.
         */
        public Property1(@NotNull String __typename, @Nullable String label, @Nullable String name, @Nullable String type, @Nullable String value) {
            if (__typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.__typename = __typename;
            this.label = label;
            this.name = name;
            this.type = type;
            this.value = value;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String label() {
            return this.label;
        }

        @Nullable
        public String name() {
            return this.name;
        }

        @Nullable
        public String type() {
            return this.type;
        }

        @Nullable
        public String value() {
            return this.value;
        }

        /**
         * Writes the five descriptors in index order, the order Property1.Mapper reads them back
         * in.
         */
        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Property1.this.__typename);
                    writer.writeString($responseFields[1], Property1.this.label);
                    writer.writeString($responseFields[2], Property1.this.name);
                    writer.writeString($responseFields[3], Property1.this.type);
                    writer.writeString($responseFields[4], Property1.this.value);
                }
            };
        }

        @Override
        public String toString() {
            // Cached after the first build like the other classes; the "Property1{" prefix tells
            // these apart from Property in logs.
            if ($toString == null) {
                $toString = "Property1{"
                        + "__typename=" + __typename + ", "
                        + "label=" + label + ", "
                        + "name=" + name + ", "
                        + "type=" + type + ", "
                        + "value=" + value
                        + "}";
            }
            return $toString;
        }

        /**
         * Same rule as Property.equals: __typename compared directly, the rest null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Property1) {
                Property1 that = (Property1) o;
                return ((this.__typename.equals(that.__typename))) && ((this.label == null) ? (that.label == null) : this.label.equals(that.label)) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.type == null) ? (that.type == null) : this.type.equals(that.type)) && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
            }
            return false;
        }

        /**
         * Same scheme as Property.hashCode; equal field values give the same number in both
         * classes, but equals still keeps the two classes apart.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (label == null) ? 0 : label.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (type == null) ? 0 : type.hashCode();
                h *= 1000003;
                h ^= (value == null) ? 0 : value.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless; Widget.Mapper holds one instance and calls it once per list element.
         */
        public static final class Mapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper<Property1> {
            @Override
            public Property1 map(com.apollographql.apollo.api.internal.ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String label = reader.readString($responseFields[1]);
                final String name = reader.readString($responseFields[2]);
                final String type = reader.readString($responseFields[3]);
                final String value = reader.readString($responseFields[4]);
                return new Property1(__typename, label, name, type, value);
            }
        }
    }

    /**
     * Index 1 of $responseFields is cast to ResponseField.CustomTypeField in both the marshaller and the Mapper. Indices 3
     * and 4 are the two lists, read with the Property and Widget mappers.
     */
    public static class Screen {
        // type code 8 marks a list field
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("identifier", "identifier", null, true, Collections.emptyList()),
                ResponseField.forList("properties", "properties", null, true, Collections.emptyList()),
                ResponseField.forList("widgets", "widgets", null, true, Collections.emptyList())
        };

        /**
         * Required; Screen.Mapper reads it from index 0 and the constructor rejects null.
         */
        @NotNull
        public final String __typename;

        /**
         * A String read and written through the CustomType.ID adapter at index 1.
         */
        @NotNull
        public final String id;

        @Nullable
        public final String identifier;

        /**
         * Top-level properties of the screen, built with Property.Mapper; each widget's own
         * properties sit inside that Widget as Property1 items.
         */
        @Nullable
        public final List<Property> properties;

        /**
         * Widgets in response order, each carrying its own nested property list.
         */
        @Nullable
        public final List<Widget> widgets;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Requires __typename and id, the two non-optional descriptors. identifier and both lists
         * may be null, and a null list is kept apart from an empty one in equals and hashCode.
         */
        public Screen(@NotNull String __typename, @NotNull String id, @Nullable String identifier, @Nullable List<Property> properties, @Nullable List<Widget> widgets) {
            if (__typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.__typename = __typename;
            if (id == null) {
                throw new NullPointerException("id == null");
            }
            this.id = id;
            this.identifier = identifier;
            this.properties = properties;
            this.widgets = widgets;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @Nullable
        public String identifier() {
            return this.identifier;
        }

        @Nullable
        public List<Property> properties() {
            return this.properties;
        }

        @Nullable
        public List<Widget> widgets() {
            return this.widgets;
        }

        /**
         * Writes indices 0 to 4 in order. The two ListWriters cast items to Property and to
         * Widget, so each item type must match the descriptor at the same index.
         */
        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Screen.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Screen.this.id);
                    writer.writeString($responseFields[2], Screen.this.identifier);
                    // Each Property is written as a nested object through its own marshaller, in
                    // list order.
                    writer.writeList($responseFields[3], Screen.this.properties, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((Property) item).marshaller());
                            }
                        }
                    });
                    // Each Widget's marshaller in turn writes that widget's Property1 list, so
                    // this one call writes the whole subtree.
                    writer.writeList($responseFields[4], Screen.this.widgets, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((Widget) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Screen{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "identifier=" + identifier + ", "
                        + "properties=" + properties + ", "
                        + "widgets=" + widgets
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Screen) {
                Screen that = (Screen) o;
                // A Screen whose properties is null is not equal to one with an empty properties
                // list, because the null branch only accepts another null.
                return ((this.__typename.equals(that.__typename))) && ((this.id.equals(that.id))) && ((this.identifier == null) ? (that.identifier == null) : this.identifier.equals(that.identifier)) && ((this.properties == null) ? (that.properties == null) : this.properties.equals(that.properties)) && ((this.widgets == null) ? (that.widgets == null) : this.widgets.equals(that.widgets));
            }
            return false;
        }

        /**
         * An empty list contributes List.hashCode() of 1 while null contributes 0, matching the
         * null-versus-empty distinction in equals.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (identifier == null) ? 0 : identifier.hashCode();
                h *= 1000003;
                h ^= (properties == null) ? 0 : properties.hashCode();
                h *= 1000003;
                h ^= (widgets == null) ? 0 : widgets.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one Property.Mapper and one Widget.Mapper, reused for every list element.
         * Widget.Mapper holds its own Property1.Mapper, so one Screen.Mapper builds the whole
         * screen subtree.
         */
        public static final class Mapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper<Screen> {
            public final Property.Mapper propertyFieldMapper = new Property.Mapper();

            public final Widget.Mapper widgetFieldMapper = new Widget.Mapper();

            @Override
            public Screen map(com.apollographql.apollo.api.internal.ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String identifier = reader.readString($responseFields[2]);
                // Reads index 3 as a list of nested objects, each mapped by propertyFieldMapper in
                // response order.
                final List<Property> properties = reader.readList($responseFields[3], new com.apollographql.apollo.api.internal.ResponseReader.ListReader<Property>() {
                    @Override
                    public Property read(com.apollographql.apollo.api.internal.ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Property>() {
                            @Override
                            public Property read(com.apollographql.apollo.api.internal.ResponseReader reader) {
                                return propertyFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Index 4 likewise with widgetFieldMapper, whose map call reads each widget's own
                // property list before returning.
                final List<Widget> widgets = reader.readList($responseFields[4], new com.apollographql.apollo.api.internal.ResponseReader.ListReader<Widget>() {
                    @Override
                    public Widget read(com.apollographql.apollo.api.internal.ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Widget>() {
                            @Override
                            public Widget read(com.apollographql.apollo.api.internal.ResponseReader reader) {
                                return widgetFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Throws NullPointerException if __typename or id came back null.
                return new Screen(__typename, id, identifier, properties, widgets);
            }
        }
    }

    /**
     * Data from the response after executing this GraphQL operation
     */
    public static class Data implements Operation.Data {
        /**
         * The one descriptor, for the screen field and its two arguments. It is assigned in the
         * static block because building the argument maps takes several statements.
         */
        public static final ResponseField[] $responseFields;

        static {
            // Each argument map uses the "kind": "Variable" form to say the argument's value comes
            // from the operation variable of the given name, not from a literal. Those names match
            // the keys Variables puts in its value map. LinkedHashMap keeps id before identifier,
            // and the unmodifiable wrappers keep the shared static descriptor from being changed
            // through them.
            Map<String, Object> arguments = new LinkedHashMap<>(2);
            Map<String, Object> idArgument = new LinkedHashMap<>(2);
            idArgument.put("kind", "Variable");
            idArgument.put("variableName", "id");
            arguments.put("id", Collections.unmodifiableMap(idArgument));
            Map<String, Object> identifierArgument = new LinkedHashMap<>(2);
            identifierArgument.put("kind", "Variable");
            identifierArgument.put("variableName", "identifier");
            arguments.put("identifier", Collections.unmodifiableMap(identifierArgument));
            // type code 7 marks an object field
            $responseFields = new ResponseField[]{
                    ResponseField.forObject("screen", "screen", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
            };
        }

        @Nullable
        public final Screen screen;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null screen is allowed, since the descriptor marks the field optional.
         */
        public Data(@Nullable Screen screen) {
            this.screen = screen;
        }

        @Nullable
        public Screen screen() {
            return this.screen;
        }

        public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.internal.ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Passes null instead of calling marshaller() on a null screen, so a Data
                    // without a screen can still be marshalled.
                    writer.writeObject($responseFields[0], Data.this.screen != null ? Data.this.screen.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "screen=" + screen
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Two Data objects are equal when both screens are null or the screens are equal,
            // which compares the whole subtree.
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.screen == null) ? (that.screen == null) : this.screen.equals(that.screen));
            }
            return false;
        }

        /**
         * Worked example: with a null screen, h starts at 1, becomes 1000003 after the multiply,
         * and XOR with 0 leaves 1000003.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (screen == null) ? 0 : screen.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
            /**
             * Root of the mapper chain. responseFieldMapper() creates one Data.Mapper per call,
             * and that Data.Mapper creates all the mappers below it.
             */
            public final Screen.Mapper screenFieldMapper = new Screen.Mapper();

            @Override
            public Data map(com.apollographql.apollo.api.internal.ResponseReader reader) {
                // readObject hands the nested screen object to screenFieldMapper.
                final Screen screen = reader.readObject($responseFields[0], new com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Screen>() {
                    @Override
                    public Screen read(com.apollographql.apollo.api.internal.ResponseReader reader) {
                        return screenFieldMapper.map(reader);
                    }
                });
                return new Data(screen);
            }
        }
    }

    /**
     * Holds the two ID variables both as fields and in an insertion-ordered map. valueMap()
     * exposes the map, and marshaller() writes the values as ID custom scalars.
     */
    public static final class Variables extends Operation.Variables {
        @NotNull
        private final String id;

        @NotNull
        private final String identifier;

        /**
         * Keeps id before identifier. Being transient, it is left out of Java serialization while
         * the id and identifier fields are kept.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Callers must pass non-null values. GetScreenQuery's constructor checks both before
         * calling this, and this constructor does no checking of its own.
         */
        public Variables(@NotNull String id, @NotNull String identifier) {
            this.id = id;
            this.identifier = identifier;
            this.valueMap.put("id", id);
            this.valueMap.put("identifier", identifier);
        }

        @NotNull
        public String id() {
            return id;
        }

        @NotNull
        public String identifier() {
            return identifier;
        }

        /**
         * Returns a read-only view of the live map on each call, not a copy.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes both values through the CustomType.ID adapter under the names "id" and
         * "identifier", which QUERY_DOCUMENT declares as $id and $identifier.
         */
        @Override
        public com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.internal.InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeCustom("id", CustomType.ID, id);
                    writer.writeCustom("identifier", CustomType.ID, identifier);
                }
            };
        }
    }

    /**
     * Both fields start null; each setter returns the builder for chaining. build() can be called
     * again after changing a value to get a new query, and earlier queries keep their own
     * Variables.
     */
    public static final class Builder {
        @NotNull
        private String id;

        @NotNull
        private String identifier;

        public Builder id(@NotNull String id) {
            this.id = id;
            return this;
        }

        public Builder identifier(@NotNull String identifier) {
            this.identifier = identifier;
            return this;
        }

        public GetScreenQuery build() {
            // Checks id first, so when both values are missing the message names id.
            Utils.checkNotNull(id, "id == null");
            Utils.checkNotNull(identifier, "identifier == null");
            return new GetScreenQuery(id, identifier);
        }
    }
}
