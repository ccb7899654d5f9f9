/*
 * Defines three protocol-buffer message types and their builders on top of the protobuf Java
 * runtime: FetalUterineData holds scalar and string header fields plus two repeated lists, one of
 * UterineData entries (a time and a value) and one of MovementData entries (a time). A static
 * initializer rebuilds the file descriptor from an embedded serialized form and derives the
 * per-message descriptors and reflective accessor tables that every nested class reads, so it must
 * finish before any of them is used. Bytes come in through each class's static parseFrom methods,
 * which hand a CodedInputStream to a private parsing constructor. Bytes go out through writeTo,
 * which emits non-default fields in field-number order and then any unknown fields. Messages
 * expose no setters; changes go through a Builder, whose buildPartial copies its fields into a
 * fresh message and passes on any list it holds.
 */
package com.valrovio.fetalHealth.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FetalUterine {
    /**
     * Per-message descriptors, looked up by position in the file descriptor during static
     * initialization; each nested class and its Builder return one of them from getDescriptor and
     * getDescriptorForType, and the matching accessor table is built from it.
     */
    private static final Descriptors.Descriptor internal_static_FetalUterineData_descriptor;
    private static final Descriptors.Descriptor internal_static_MovementData_descriptor;
    private static final Descriptors.Descriptor internal_static_UterineData_descriptor;
    /**
     * Reflective accessor tables, one per message type; each pairs a descriptor with the
     * camel-case field names that the base classes use to find getters and setters, and is
     * completed lazily by ensureFieldAccessorsInitialized on first reflective use.
     */
    private static final GeneratedMessageV3
            .FieldAccessorTable internal_static_FetalUterineData_fieldAccessorTable;
    private static final GeneratedMessageV3
            .FieldAccessorTable internal_static_MovementData_fieldAccessorTable;
    private static final GeneratedMessageV3
            .FieldAccessorTable internal_static_UterineData_fieldAccessorTable;
    /**
     * Not final because it is assigned inside the assigner callback rather than directly by the
     * initializer; it holds null until internalBuildGeneratedFileFrom has invoked that callback.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor split into string chunks, which the runtime joins and parses
        // into a FileDescriptor; the empty dependency array passed below means it is resolved
        // against no other descriptor files.
        String[] descriptorData = {
                "\n\026FetalUterineData.proto\"\324\001\n\020FetalUterin" +
                        "eData\022\014\n\004flag\030\001 \001(\r\022\020\n\010checksum\030\002 \001(\r\022\016\n\006" +
                        "vendor\030\003 \001(\t\022\017\n\007product\030\004 \001(\r\022\013\n\003fid\030\005 \001(" +
                        "\t\022\021\n\tstartTime\030\006 \001(\004\022\017\n\007endTime\030\007 \001(\004\022\017\n" +
                        "\007encrypt\030\010 \001(\r\022\035\n\007dataSet\030\t \003(\0132\014.Uterine" +
                        "Data\022\036\n\007moveSet\030\n \003(\0132\r.MovementData\"*\n\013U" +
                        "terineData\022\014\n\004time\030\001 \001(\r\022\r\n\005value\030\002 \001(\021\"\034" +
                        "\n\014MovementData\022\014\n\004time\030\001 \001(\rB+\n\033com.gfei" +
                        "t.fetalHealth.protoB\014FetalUterineb\006proto" +
                        "3"
        };
        // Callback the runtime runs once the descriptor has been built; storing the root here is
        // the only way the static field gets its value.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                FetalUterine.descriptor = root;
                // Returning null tells the runtime there is no extension registry to populate for
                // this file.
                return null;
            }
        };
        // Must run before the lookups below, which call getDescriptor and so read the field set by
        // the assigner during this call; swapping the order would make getMessageTypes fail on a
        // null descriptor.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        // Indices 0, 1 and 2 are tied to the order of message types inside the serialized
        // descriptor, not to the order the fields above are declared in; the name array must list
        // fields in descriptor order, since the name at position i is matched to the field at
        // index i, so Flag pairs with field 1 and MoveSet with field 10.
        internal_static_FetalUterineData_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_FetalUterineData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_FetalUterineData_descriptor, new String[]{"Flag", "Checksum", "Vendor", "Product", "Fid", "StartTime", "EndTime", "Encrypt", "DataSet", "MoveSet"});
        // Index 1 must be the type with fields time and value, in that order, to match the two
        // names given to its accessor table.
        internal_static_UterineData_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_UterineData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UterineData_descriptor, new String[]{"Time", "Value"});
        // Index 2 is the single-field type; its table has one name, Time, for field number 1.
        internal_static_MovementData_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_MovementData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_MovementData_descriptor, new String[]{"Time"});
    }

    /**
     * Private and empty: the class only carries static descriptor state and the nested types, so
     * it is never instantiated.
     */
    private FetalUterine() {
    }

    /**
     * The cast selects the ExtensionRegistryLite overload instead of recursing into this one, so
     * both overloads end in the same empty method and the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Returns the root descriptor stored by the assigner during static initialization; every
     * nested getDescriptor ultimately derives from it.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Empty: nothing is registered, so callers that build a registry for parsing these messages
     * get the same result as passing an empty one.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code MovementData}
     */
    public static final class MovementData extends GeneratedMessageV3
            implements MovementDataOrBuilder {
        /**
         * Wire field number of time; hashCode mixes it in before the field's value, so the hash
         * depends on which field a value sits in and not only on the value.
         */
        public static final int TIME_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared all-defaults instance built by the no-argument constructor; newBuilder and
         * toBuilder compare against it by identity to skip a merge that would copy nothing.
         */
        private static final MovementData DEFAULT_INSTANCE = new MovementData();
        /**
         * Parser behind every static parseFrom overload and the Builder's stream merge;
         * parsePartialFrom only runs the parsing constructor, while the inherited AbstractParser
         * methods add input adapters and the completeness check done by parseFrom.
         */
        private static final Parser<MovementData>
                PARSER = new AbstractParser<MovementData>() {
            public MovementData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MovementData(input, extensionRegistry);
            }
        };

        @SuppressWarnings("serial")
        private int time_;

        /**
         * Cache for isInitialized: -1 not yet computed, 0 false, 1 true; with no required fields
         * the computation can only end in 1.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by Builder.buildPartial: the base constructor takes the builder's unknown fields,
         * and buildPartial then copies time_ into the new object.
         */
        private MovementData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults-only constructor, used for DEFAULT_INSTANCE and as the first step of the
         * parsing constructor so that fields absent from the input keep their zero value.
         */
        private MovementData() {
            time_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tag and value pairs until readTag returns 0 at the end of the input; a tag is the
         * field number shifted left three bits plus the wire type, so field 1 as a varint has tag
         * (1 << 3) | 0 = 8.
         */
        private MovementData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is refused before any byte of input is consumed, so the stream
            // position is unchanged when this throws.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects every field whose tag is not handled below, so writeTo can emit it again
            // and equals and hashCode can take it into account.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // readUInt32 hands back the raw 32 bits in a Java int, so a wire value
                            // above 2147483647 reads as negative, for example 4294967295 as -1; if
                            // tag 8 appears twice, the later value replaces the earlier one.
                            time_ = input.readUInt32();
                            break;
                        }
                        default: {
                            // Any other tag goes into unknownFields; parseUnknownFieldProto3
                            // returns false on an end-group tag, and that ends the loop here just
                            // as tag 0 does.
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled object is attached to the exception, which lets
                // Builder.mergeFrom recover the fields that were read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // A plain I/O failure is wrapped into the protocol exception type this constructor
                // declares and carries the same partial object.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even an object attached to an exception
                // has its unknown-field set built and fixed.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor the outer static initializer looked up at index 2; static, so it
         * can be used without an instance.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_MovementData_descriptor;
        }

        public static MovementData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>uint32 time = 1;</code>
         *
         * @return The time.
         */
        @Override
        public int getTime() {
            return time_;
        }

        /**
         * Consulted by the base class's reflective getField and setField; the first call binds the
         * accessors to this class and its Builder, later calls return the finished table.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_MovementData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MovementData.class, MovementData.Builder.class);
        }

        /**
         * No required fields, so the first call stores 1 and every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * A time of 0 is not written at all, so an object with time 0 and one parsed from input
         * without field 1 produce identical bytes; unknown fields are appended after the known
         * one.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (time_ != 0) {
                output.writeUInt32(1, time_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (time_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(1, time_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares field values and unknown fields, not serialized bytes; an argument of another
         * type is handed to the base class comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MovementData)) {
                return super.equals(obj);
            }
            MovementData other = (MovementData) obj;

            if (getTime()
                    != other.getTime()) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + TIME_FIELD_NUMBER;
            hash = (53 * hash) + getTime();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The in-memory overloads throw InvalidProtocolBufferException directly; PARSER.parseFrom
         * also rejects an uninitialized result, which cannot happen here since isInitialized
         * returns true.
         */
        public static MovementData parseFrom(java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MovementData parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MovementData parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MovementData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MovementData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MovementData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through parseWithIOException, which rethrows an I/O failure as the
         * original IOException rather than as a wrapped protocol exception.
         */
        public static MovementData parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static MovementData parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another in one stream; it returns null if the stream is already at its end.
         */
        public static MovementData parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static MovementData parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a caller-owned CodedInputStream, consuming it until a zero tag or the end of
         * its current limit.
         */
        public static MovementData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static MovementData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * DEFAULT_INSTANCE.toBuilder() takes the identity branch in toBuilder, so this always
         * yields a fresh empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges prototype into it, so only a non-zero time and
         * the prototype's unknown fields are copied.
         */
        public static Builder newBuilder(MovementData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Merging the default instance would copy nothing, so it gets a bare Builder; any other
         * object is merged into a new one, and the two share no mutable state.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Builder attached to a parent builder; its onChanged calls are reported to that parent,
         * which is how edits to a nested builder reach an enclosing one.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code MovementData}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                MovementDataOrBuilder {
            /**
             * The builder's own copy of time; buildPartial copies it into each new object, so
             * later setTime calls do not affect objects already built.
             */
            private int time_;

            private Builder() {

            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_MovementData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_MovementData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MovementData.class, Builder.class);
            }

            /**
             * The base clear resets unknown fields and notifies any parent; time is then set back
             * to its default of 0.
             */
            @Override
            public Builder clear() {
                super.clear();
                time_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_MovementData_descriptor;
            }

            @Override
            public MovementData getDefaultInstanceForType() {
                return MovementData.getDefaultInstance();
            }

            /**
             * buildPartial followed by the initialization check; with no required fields the check
             * always passes, so build and buildPartial return equivalent results here.
             */
            @Override
            public MovementData build() {
                MovementData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Makes a new object on each call, so building twice gives two equal but distinct
             * objects; onBuilt marks the builder clean so that its next change notifies a parent
             * again.
             */
            @Override
            public MovementData buildPartial() {
                MovementData result = new MovementData(this);
                result.time_ = time_;
                onBuilt();
                return result;
            }

            /**
             * Copies the builder through the base implementation; the result is typed as this
             * Builder for further chaining.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * The reflective setters below only delegate to the base class, which finds the field
             * through the table from internalGetFieldAccessorTable and returns this builder.
             */
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Uses the typed merge when the argument is a MovementData; any other message goes
             * through the base class's reflective field-by-field merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MovementData) {
                    return mergeFrom((MovementData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only a non-zero time is copied, so merging can never reset time to 0: merging an
             * object with time 7 over one with 3 gives 7, while merging one with time 0 leaves 3
             * in place; unknown fields are appended rather than replaced.
             */
            public Builder mergeFrom(MovementData other) {
                if (other == MovementData.getDefaultInstance()) return this;
                if (other.getTime() != 0) {
                    setTime(other.getTime());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses the rest of the input into a separate object and then merges it, so values
             * read from the stream follow the same non-zero rule as mergeFrom(MovementData).
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MovementData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (MovementData) e.getUnfinishedMessage();
                    // unwrapIOException returns the IOException a parse error wraps, or the
                    // protocol exception itself; the finally block still merges the partial object
                    // before the exception leaves this method.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>uint32 time = 1;</code>
             *
             * @return The time.
             */
            @Override
            public int getTime() {
                return time_;
            }

            /**
             * <code>uint32 time = 1;</code>
             *
             * @param value The time to set.
             * @return This builder for chaining.
             */
            public Builder setTime(int value) {

                // Any int is accepted; a negative value stands for a uint32 above 2147483647 and
                // is written as a 5-byte varint.
                time_ = value;
                // Reports the change to a parent builder, if there is one, so an enclosing builder
                // rebuilds this entry.
                onChanged();
                return this;
            }

            /**
             * <code>uint32 time = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTime() {

                // Clearing sets 0, which writeTo never emits, so a cleared time and one never set
                // serialize the same way.
                time_ = 0;
                onChanged();
                return this;
            }

            /**
             * Replaces the unknown-field set through the proto3 variant of the base setter.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * The same PARSER the static parseFrom methods use; FetalUterineData's parsing constructor
         * reads each moveSet entry through it.
         */
        public static Parser<MovementData> parser() {
            return PARSER;
        }

        @Override
        public Parser<MovementData> getParserForType() {
            return PARSER;
        }

        @Override
        public MovementData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only accessors implemented by both MovementData and its Builder, so code can read time
     * from either without building first.
     */
    public interface MovementDataOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>uint32 time = 1;</code>
         *
         * @return The time.
         */
        int getTime();
    }

    /**
     * Protobuf type {@code UterineData}
     */
    public static final class UterineData extends GeneratedMessageV3
            implements UterineDataOrBuilder {
        /**
         * Field numbers used by hashCode; tags in the parsing switch derive from them as (number
         * << 3) | wire type.
         */
        public static final int TIME_FIELD_NUMBER = 1;
        /**
         * Field 2 is a sint32, ZigZag-encoded on the wire: tag 16 is (2 << 3) | 0, and -1 encodes
         * as 1, 1 as 2, -2 as 3, so small negative values stay one byte long.
         */
        public static final int VALUE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        /**
         * Shared all-defaults instance; toBuilder and newBuilder compare against it by identity.
         */
        private static final UterineData DEFAULT_INSTANCE = new UterineData();
        /**
         * Used for top-level parsing and by FetalUterineData's parsing constructor for each
         * dataSet entry read from the wire.
         */
        private static final Parser<UterineData>
                PARSER = new AbstractParser<UterineData>() {
            public UterineData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UterineData(input, extensionRegistry);
            }
        };

        @SuppressWarnings("serial")
        private int time_;

        @SuppressWarnings("serial")
        private int value_;

        /**
         * Cache for isInitialized, -1 unknown, 0 false, 1 true; only 1 is ever stored.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by Builder.buildPartial, which copies time_ and value_ into the object after the
         * base constructor takes the builder's unknown fields.
         */
        private UterineData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Both fields start at 0, the value they hold whenever the input omits them.
         */
        private UterineData() {
            time_ = 0;
            value_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Same loop shape as MovementData's with one more case; fields may arrive in any order or
         * more than once, and for each tag the last occurrence wins.
         */
        private UterineData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is refused before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // uint32 read into an int; values above 2147483647 come back negative.
                            time_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            // readSInt32 reverses the ZigZag encoding: wire value 5 becomes -3 and
                            // 6 becomes 3, so the sign is carried in the lowest bit.
                            value_ = input.readSInt32();
                            break;
                        }
                        default: {
                            // Unhandled tags are preserved; an end-group tag makes
                            // parseUnknownFieldProto3 return false and ends the loop.
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial object travels with the exception so Builder.mergeFrom can keep what
                // was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so the unknown fields of a partial object are built and
                // fixed.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_UterineData_descriptor;
        }

        public static UterineData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>uint32 time = 1;</code>
         *
         * @return The time.
         */
        @Override
        public int getTime() {
            return time_;
        }

        /**
         * <code>sint32 value = 2;</code>
         *
         * @return The value.
         */
        @Override
        public int getValue() {
            return value_;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds reflective accessors for Time and Value to this class and its Builder on first
            // use.
            return internal_static_UterineData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            UterineData.class, UterineData.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            // No required fields: the memo only ever moves from -1 to 1.
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Each field is written only when non-zero and in number order; value goes through
         * writeSInt32, the ZigZag counterpart of readSInt32 in the parsing constructor, so the two
         * encodings must stay matched.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (time_ != 0) {
                output.writeUInt32(1, time_);
            }
            if (value_ != 0) {
                output.writeSInt32(2, value_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * For time = 100 and value = -3, field 1 needs a tag byte and a one-byte varint, and field
         * 2 a tag byte plus ZigZag 5 in one byte, 4 bytes in total before unknown fields; the sum
         * is cached in memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (time_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(1, time_);
            }
            if (value_ != 0) {
                size += CodedOutputStream
                        .computeSInt32Size(2, value_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Both fields and the unknown fields must match; an argument of another type is compared
         * by the base class.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UterineData)) {
                return super.equals(obj);
            }
            UterineData other = (UterineData) obj;

            if (getTime()
                    != other.getTime()) return false;
            if (getValue()
                    != other.getValue()) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Both fields are mixed in even when zero, each as field number times 37 followed by value
         * times 53, over a seed of 41 and the descriptor hash; 0 in memoizedHashCode means not yet
         * computed.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + TIME_FIELD_NUMBER;
            hash = (53 * hash) + getTime();
            hash = (37 * hash) + VALUE_FIELD_NUMBER;
            hash = (53 * hash) + getValue();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * In-memory overloads; they throw InvalidProtocolBufferException for malformed bytes.
         */
        public static UterineData parseFrom(java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UterineData parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UterineData parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UterineData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UterineData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UterineData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads; parseWithIOException surfaces I/O failures as the original
         * IOException.
         */
        public static UterineData parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static UterineData parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed object from a stream holding several; null when the stream is
         * already at its end.
         */
        public static UterineData parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static UterineData parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UterineData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static UterineData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Goes through DEFAULT_INSTANCE.toBuilder(), which returns a new empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only non-zero fields and the unknown fields from prototype into a new builder.
         */
        public static Builder newBuilder(UterineData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance gets a bare Builder, because merging it would copy nothing.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Builder tied to a parent; its changes are reported upward through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code UterineData}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                UterineDataOrBuilder {
            /**
             * Builder-side copies of both fields, copied into each object that buildPartial
             * creates.
             */
            private int time_;
            private int value_;

            private Builder() {

            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);

            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_UterineData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_UterineData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                UterineData.class, Builder.class);
            }

            /**
             * The base clear resets unknown fields; both fields then go back to 0.
             */
            @Override
            public Builder clear() {
                super.clear();
                time_ = 0;
                value_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_UterineData_descriptor;
            }

            @Override
            public UterineData getDefaultInstanceForType() {
                return UterineData.getDefaultInstance();
            }

            /**
             * With no required fields the check never fails, so build returns what buildPartial
             * produces.
             */
            @Override
            public UterineData build() {
                UterineData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates a new object per call and copies both fields; the object takes this
             * builder's unknown fields through the base constructor.
             */
            @Override
            public UterineData buildPartial() {
                UterineData result = new UterineData(this);
                result.time_ = time_;
                result.value_ = value_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * Reflective setters that delegate to the base class and its accessor table.
             */
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Uses the typed merge for a UterineData argument; any other message type is merged
             * reflectively by the base class.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof UterineData) {
                    return mergeFrom((UterineData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Each field is checked on its own: merging {time 0, value -4} into {time 9, value 2}
             * gives {time 9, value -4}, because a zero time in other is treated as absent.
             */
            public Builder mergeFrom(UterineData other) {
                if (other == UterineData.getDefaultInstance()) return this;
                if (other.getTime() != 0) {
                    setTime(other.getTime());
                }
                if (other.getValue() != 0) {
                    setValue(other.getValue());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses the remaining input into a separate object and merges it with the non-zero
             * rule above.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UterineData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (UterineData) e.getUnfinishedMessage();
                    // The partial object is merged in the finally block before this exception
                    // propagates.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>uint32 time = 1;</code>
             *
             * @return The time.
             */
            @Override
            public int getTime() {
                return time_;
            }

            /**
             * <code>uint32 time = 1;</code>
             *
             * @param value The time to set.
             * @return This builder for chaining.
             */
            public Builder setTime(int value) {

                // Stored as given; a negative int is written as an unsigned 32-bit varint of 5
                // bytes.
                time_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 time = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTime() {

                time_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>sint32 value = 2;</code>
             *
             * @return The value.
             */
            @Override
            public int getValue() {
                return value_;
            }

            /**
             * <code>sint32 value = 2;</code>
             *
             * @param value The value to set.
             * @return This builder for chaining.
             */
            public Builder setValue(int value) {

                // Stored as given; ZigZag conversion happens only on the wire, so getValue returns
                // exactly what was set.
                value_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>sint32 value = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearValue() {

                // A cleared value of 0 is never written, so it serializes the same as a value that
                // was never set.
                value_ = 0;
                onChanged();
                return this;
            }

            /**
             * Replaces the unknown fields through the proto3 variant of the base setter.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Shared with FetalUterineData, whose parsing constructor passes it to readMessage for
         * each tag-74 entry.
         */
        public static Parser<UterineData> parser() {
            return PARSER;
        }

        @Override
        public Parser<UterineData> getParserForType() {
            return PARSER;
        }

        @Override
        public UterineData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only accessors shared by UterineData and its Builder.
     */
    public interface UterineDataOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>uint32 time = 1;</code>
         *
         * @return The time.
         */
        int getTime();

        /**
         * <code>sint32 value = 2;</code>
         *
         * @return The value.
         */
        int getValue();
    }

    /**
     * Protobuf type {@code FetalUterineData}
     */
    public static final class FetalUterineData extends GeneratedMessageV3
            implements FetalUterineDataOrBuilder {
        /**
         * Field numbers 1 through 10; hashCode mixes each one in before its value, and the parsing
         * switch uses tags computed from them.
         */
        public static final int FLAG_FIELD_NUMBER = 1;
        public static final int CHECKSUM_FIELD_NUMBER = 2;
        public static final int VENDOR_FIELD_NUMBER = 3;
        public static final int PRODUCT_FIELD_NUMBER = 4;
        public static final int FID_FIELD_NUMBER = 5;
        public static final int STARTTIME_FIELD_NUMBER = 6;
        public static final int ENDTIME_FIELD_NUMBER = 7;
        public static final int ENCRYPT_FIELD_NUMBER = 8;
        public static final int DATASET_FIELD_NUMBER = 9;
        public static final int MOVESET_FIELD_NUMBER = 10;
        private static final long serialVersionUID = 0L;
        /**
         * Shared all-defaults instance: zero numbers, empty strings and empty lists.
         */
        private static final FetalUterineData DEFAULT_INSTANCE = new FetalUterineData();
        /**
         * Used by the static parseFrom overloads and by Builder.mergeFrom(CodedInputStream).
         */
        private static final Parser<FetalUterineData>
                PARSER = new AbstractParser<FetalUterineData>() {
            public FetalUterineData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FetalUterineData(input, extensionRegistry);
            }
        };

        private int bitField0_;

        @SuppressWarnings("serial")
        private int flag_;

        @SuppressWarnings("serial")
        private int checksum_;

        /**
         * Holds either a String or a UTF-8 ByteString; each getter converts on demand and stores
         * the converted form back, so repeated calls of the same kind do no further conversion.
         * volatile makes the stored form visible to other threads that read the field.
         */
        @SuppressWarnings("serial")
        private volatile Object vendor_;

        @SuppressWarnings("serial")
        private int product_;

        /**
         * Same dual String or ByteString storage as vendor_, with the same convert-and-store
         * getters.
         */
        @SuppressWarnings("serial")
        private volatile Object fid_;

        /**
         * uint64 held in a signed long, so wire values above 9223372036854775807 read back as
         * negative numbers.
         */
        @SuppressWarnings("serial")
        private long startTime_;

        @SuppressWarnings("serial")
        private long endTime_;

        @SuppressWarnings("serial")
        private int encrypt_;

        /**
         * Starts as the shared immutable empty list; parsing replaces it with an ArrayList on the
         * first entry and wraps that list unmodifiable before finishing.
         */
        @SuppressWarnings("serial")
        private List<UterineData> dataSet_;

        @SuppressWarnings("serial")
        private List<MovementData> moveSet_;

        /**
         * Cache for isInitialized: -1 unknown, 0 false, 1 true; only 1 is ever stored.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Used by Builder.buildPartial, which fills every field after the base constructor takes
         * the builder's unknown fields.
         */
        private FetalUterineData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults for every field; the immutable empty lists are shared, so nothing may add to
         * them directly, which is why parsing and the Builder replace them before the first add.
         */
        private FetalUterineData() {
            flag_ = 0;
            checksum_ = 0;
            vendor_ = "";
            product_ = 0;
            fid_ = "";
            startTime_ = 0L;
            endTime_ = 0L;
            encrypt_ = 0;
            dataSet_ = Collections.emptyList();
            moveSet_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor: runs the defaults first, then fills fields tag by tag until readTag
         * returns 0 at the end of the input.
         */
        private FetalUterineData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Records which lists this constructor has allocated: bit 0x100 for dataSet and 0x200
            // for moveSet; while a bit is clear its field still points at the shared empty list.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // Varint fields use tags (number << 3) | 0: 8, 16, 32, 48, 56 and 64
                            // for fields 1, 2, 4, 6, 7 and 8; a repeated tag overwrites the
                            // earlier value.
                            flag_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            checksum_ = input.readUInt32();
                            break;
                        }
                        case 26: {
                            // Strings use wire type 2, so field 3 has tag (3 << 3) | 2 = 26 and
                            // field 5 has 42; readStringRequireUtf8 fails the parse on invalid
                            // UTF-8 rather than substituting characters.
                            vendor_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 32: {
                            product_ = input.readUInt32();
                            break;
                        }
                        case 42: {
                            fid_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 48: {
                            // readUInt64 fills a signed long; a value using all 64 bits arrives
                            // negative.
                            startTime_ = input.readUInt64();
                            break;
                        }
                        case 56: {
                            endTime_ = input.readUInt64();
                            break;
                        }
                        case 64: {
                            encrypt_ = input.readUInt32();
                            break;
                        }
                        case 74: {
                            // The first dataSet entry, tag (9 << 3) | 2 = 74, swaps the shared
                            // empty list for a new ArrayList; later entries, even ones separated
                            // by other fields, are appended in wire order.
                            if ((mutable_bitField0_ & 0x00000100) == 0) {
                                dataSet_ = new ArrayList<UterineData>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            dataSet_.add(
                                    input.readMessage(UterineData.parser(), extensionRegistry));
                            break;
                        }
                        case 82: {
                            // moveSet works the same way with tag (10 << 3) | 2 = 82 and bit
                            // 0x200.
                            if ((mutable_bitField0_ & 0x00000200) == 0) {
                                moveSet_ = new ArrayList<MovementData>();
                                mutable_bitField0_ |= 0x00000200;
                            }
                            moveSet_.add(
                                    input.readMessage(MovementData.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            // Unhandled tags are kept in unknownFields; an end-group tag ends the
                            // loop.
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial object, with whatever entries were read, travels with the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // I/O failures are wrapped into the declared protocol exception with the same
                // partial object.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                // Lists filled here are wrapped unmodifiable even when parsing failed, so the
                // partial object on an exception cannot be changed through getDataSetList;
                // untouched lists are already the immutable empty list.
                if ((mutable_bitField0_ & 0x00000100) != 0) {
                    dataSet_ = Collections.unmodifiableList(dataSet_);
                }
                if ((mutable_bitField0_ & 0x00000200) != 0) {
                    moveSet_ = Collections.unmodifiableList(moveSet_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Descriptor found at index 0 by the outer static initializer.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_FetalUterineData_descriptor;
        }

        public static FetalUterineData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>uint32 flag = 1;</code>
         *
         * @return The flag.
         */
        @Override
        public int getFlag() {
            return flag_;
        }

        /**
         * <code>uint32 checksum = 2;</code>
         *
         * @return The checksum.
         */
        @Override
        public int getChecksum() {
            return checksum_;
        }

        /**
         * <pre>
         * 厂商
         * </pre>
         *
         * <code>string vendor = 3;</code>
         *
         * @return The vendor.
         */
        @Override
        public String getVendor() {
            // Input from the wire arrives as a ByteString already checked as UTF-8; the first call
            // decodes it and keeps the String, so later calls return that same String.
            Object ref = vendor_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                vendor_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * 厂商
         * </pre>
         *
         * <code>string vendor = 3;</code>
         *
         * @return The bytes for vendor.
         */
        @Override
        public ByteString
        getVendorBytes() {
            // Encodes a String to UTF-8 once and keeps the bytes, so vendor_ then holds a
            // ByteString; writeTo calls this before writeString, which therefore writes those
            // bytes without encoding again.
            Object ref = vendor_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                vendor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>uint32 product = 4;</code>
         *
         * @return The product.
         */
        @Override
        public int getProduct() {
            return product_;
        }

        /**
         * <code>string fid = 5;</code>
         *
         * @return The fid.
         */
        @Override
        public String getFid() {
            // A ByteString from the wire is decoded on first call and replaced by the String.
            Object ref = fid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                fid_ = s;
                return s;
            }
        }

        /**
         * <code>string fid = 5;</code>
         *
         * @return The bytes for fid.
         */
        @Override
        public ByteString
        getFidBytes() {
            // Encodes a String once and stores the ByteString back into fid_.
            Object ref = fid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                fid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>uint64 startTime = 6;</code>
         *
         * @return The startTime.
         */
        @Override
        public long getStartTime() {
            return startTime_;
        }

        /**
         * <code>uint64 endTime = 7;</code>
         *
         * @return The endTime.
         */
        @Override
        public long getEndTime() {
            return endTime_;
        }

        @Override
        public int getEncrypt() {
            return encrypt_;
        }

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        @Override
        public List<UterineData> getDataSetList() {
            // Returns the stored list itself, not a copy, so the object adds no defensive copy on
            // read.
            return dataSet_;
        }

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        @Override
        public List<? extends UterineDataOrBuilder>
        getDataSetOrBuilderList() {
            // The same list typed as the read-only interface; each stored message serves as its
            // own OrBuilder.
            return dataSet_;
        }

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        @Override
        public int getDataSetCount() {
            // Count of entries as read or built; 0 for the shared empty list.
            return dataSet_.size();
        }

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        @Override
        public UterineData getDataSet(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
            return dataSet_.get(index);
        }

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        @Override
        public UterineDataOrBuilder getDataSetOrBuilder(
                int index) {
            return dataSet_.get(index);
        }

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        @Override
        public List<MovementData> getMoveSetList() {
            // Returns the stored list directly, with the same behaviour as getDataSetList.
            return moveSet_;
        }

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        @Override
        public List<? extends MovementDataOrBuilder>
        getMoveSetOrBuilderList() {
            return moveSet_;
        }

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        @Override
        public int getMoveSetCount() {
            // 0 when no moveSet entry was read or added.
            return moveSet_.size();
        }

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        @Override
        public MovementData getMoveSet(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
            return moveSet_.get(index);
        }

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        @Override
        public MovementDataOrBuilder getMoveSetOrBuilder(
                int index) {
            return moveSet_.get(index);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds reflective accessors for all ten fields to this class and its Builder on first
            // use.
            return internal_static_FetalUterineData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FetalUterineData.class, FetalUterineData.Builder.class);
        }

        /**
         * No required fields here or in the nested types, so the memo only moves from -1 to 1.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in number order 1 to 10, scalars and strings only when non-default, then
         * every dataSet and moveSet entry as a length-delimited submessage, then unknown fields;
         * an empty string is skipped because it would add only a tag and a zero length.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (flag_ != 0) {
                output.writeUInt32(1, flag_);
            }
            if (checksum_ != 0) {
                output.writeUInt32(2, checksum_);
            }
            // getVendorBytes also turns vendor_ into its ByteString form, so writeString below
            // finds bytes ready to write.
            if (!getVendorBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, vendor_);
            }
            if (product_ != 0) {
                output.writeUInt32(4, product_);
            }
            if (!getFidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, fid_);
            }
            if (startTime_ != 0L) {
                output.writeUInt64(6, startTime_);
            }
            if (endTime_ != 0L) {
                output.writeUInt64(7, endTime_);
            }
            if (encrypt_ != 0) {
                output.writeUInt32(8, encrypt_);
            }
            // Each entry gets its own tag 74 and length prefix; the list order is kept on the wire
            // and restored by the parsing constructor.
            for (int i = 0; i < dataSet_.size(); i++) {
                output.writeMessage(9, dataSet_.get(i));
            }
            for (int i = 0; i < moveSet_.size(); i++) {
                output.writeMessage(10, moveSet_.get(i));
            }
            // Unknown fields come last, so fields that arrived between known ones are moved to the
            // end on a round trip.
            getUnknownFields().writeTo(output);
        }

        /**
         * Mirrors writeTo field by field and must stay in step with it, since enclosing length
         * prefixes are computed from it; for example flag 1 adds 2 bytes, a five-character ASCII
         * vendor adds 1 tag + 1 length + 5 = 7, and one 4-byte UterineData entry adds 1 + 1 + 4 =
         * 6.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (flag_ != 0) {
                // computeUInt32Size treats the int as unsigned, so a negative flag costs 1 tag
                // byte plus 5 varint bytes.
                size += CodedOutputStream
                        .computeUInt32Size(1, flag_);
            }
            if (checksum_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(2, checksum_);
            }
            if (!getVendorBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, vendor_);
            }
            if (product_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(4, product_);
            }
            if (!getFidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, fid_);
            }
            // A uint64 varint uses one byte per 7 bits: 2^35 needs 36 bits, so 6 bytes plus a tag
            // byte, while a negative long takes the maximum of 10.
            if (startTime_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(6, startTime_);
            }
            if (endTime_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(7, endTime_);
            }
            if (encrypt_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(8, encrypt_);
            }
            // Each entry costs its tag, the varint of its own size, and that size; an entry with
            // all-zero fields still costs 2 bytes.
            for (int i = 0; i < dataSet_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(9, dataSet_.get(i));
            }
            for (int i = 0; i < moveSet_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(10, moveSet_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Strings are compared through getVendor and getFid, so a stored String and an equal
         * stored ByteString compare equal; lists are compared element by element, in order.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof FetalUterineData)) {
                return super.equals(obj);
            }
            FetalUterineData other = (FetalUterineData) obj;

            if (getFlag()
                    != other.getFlag()) return false;
            if (getChecksum()
                    != other.getChecksum()) return false;
            if (!getVendor()
                    .equals(other.getVendor())) return false;
            if (getProduct()
                    != other.getProduct()) return false;
            if (!getFid()
                    .equals(other.getFid())) return false;
            if (getStartTime()
                    != other.getStartTime()) return false;
            if (getEndTime()
                    != other.getEndTime()) return false;
            if (getEncrypt()
                    != other.getEncrypt()) return false;
            if (!getDataSetList()
                    .equals(other.getDataSetList())) return false;
            if (!getMoveSetList()
                    .equals(other.getMoveSetList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Scalars and strings are mixed in even at their defaults, while each list adds its field
         * number and hash only when non-empty, so an empty list leaves the hash as if the field
         * were absent; startTime and endTime are folded to 32 bits by Internal.hashLong.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + FLAG_FIELD_NUMBER;
            hash = (53 * hash) + getFlag();
            hash = (37 * hash) + CHECKSUM_FIELD_NUMBER;
            hash = (53 * hash) + getChecksum();
            hash = (37 * hash) + VENDOR_FIELD_NUMBER;
            hash = (53 * hash) + getVendor().hashCode();
            hash = (37 * hash) + PRODUCT_FIELD_NUMBER;
            hash = (53 * hash) + getProduct();
            hash = (37 * hash) + FID_FIELD_NUMBER;
            hash = (53 * hash) + getFid().hashCode();
            hash = (37 * hash) + STARTTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getStartTime());
            hash = (37 * hash) + ENDTIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getEndTime());
            hash = (37 * hash) + ENCRYPT_FIELD_NUMBER;
            hash = (53 * hash) + getEncrypt();
            if (getDataSetCount() > 0) {
                hash = (37 * hash) + DATASET_FIELD_NUMBER;
                hash = (53 * hash) + getDataSetList().hashCode();
            }
            if (getMoveSetCount() > 0) {
                hash = (37 * hash) + MOVESET_FIELD_NUMBER;
                hash = (53 * hash) + getMoveSetList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * All overloads share PARSER; the byte, ByteString and ByteBuffer forms take the whole
         * message from memory, while the stream forms read until the stream ends.
         */
        public static FetalUterineData parseFrom(java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FetalUterineData parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FetalUterineData parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FetalUterineData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FetalUterineData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FetalUterineData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FetalUterineData parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static FetalUterineData parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one varint length prefix and then that many bytes, allowing several objects in one
         * stream; returns null at end of stream.
         */
        public static FetalUterineData parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static FetalUterineData parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static FetalUterineData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static FetalUterineData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * DEFAULT_INSTANCE.toBuilder() returns a new empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype; non-empty lists are taken by reference and not
         * owned, so no list is copied until the builder changes it.
         */
        public static Builder newBuilder(FetalUterineData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<FetalUterineData> parser() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance gets a bare Builder; any other object is merged into a new one,
            // adopting its lists by reference.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Builder tied to a parent that is notified of its changes through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Parser<FetalUterineData> getParserForType() {
            return PARSER;
        }

        @Override
        public FetalUterineData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code FetalUterineData}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                FetalUterineDataOrBuilder {
            /**
             * Ownership bits: 0x100 set means dataSet_ is an ArrayList this builder created and
             * may change in place, and 0x200 means the same for moveSet_; a clear bit means the
             * list may be shared with a built or merged object and must be copied before any
             * change.
             */
            private int bitField0_;
            private int flag_;
            private int checksum_;
            /**
             * Holds a String or a UTF-8 ByteString; the builder's getters convert and store back
             * just as the object's getters do.
             */
            private Object vendor_ = "";
            private int product_;
            private Object fid_ = "";
            private long startTime_;
            private long endTime_;
            private int encrypt_;
            /**
             * Each repeated field lives in one of two places: the plain list while dataSetBuilder_
             * is null, or the RepeatedFieldBuilderV3 once created, at which point dataSet_ is set
             * to null; every accessor checks dataSetBuilder_ first to pick the mode.
             */
            private List<UterineData> dataSet_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    UterineData, UterineData.Builder, UterineDataOrBuilder> dataSetBuilder_;
            private List<MovementData> moveSet_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    MovementData, MovementData.Builder, MovementDataOrBuilder> moveSetBuilder_;

            /**
             * maybeForceBuilderInitialization creates both field builders at once when the library
             * flag alwaysUseFieldBuilders is set; otherwise they appear only when a nested-builder
             * accessor is first called.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_FetalUterineData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_FetalUterineData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                FetalUterineData.class, Builder.class);
            }

            /**
             * When the flag is set, calling the two getters is enough to switch both lists into
             * field-builder mode.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getDataSetFieldBuilder();
                    getMoveSetFieldBuilder();
                }
            }

            /**
             * Each list is reset in whatever mode it is in: in list mode it returns to the shared
             * empty list with its ownership bit cleared, in field-builder mode the field builder
             * is emptied but kept.
             */
            @Override
            public Builder clear() {
                super.clear();
                flag_ = 0;
                checksum_ = 0;
                vendor_ = "";
                product_ = 0;
                fid_ = "";
                startTime_ = 0L;
                endTime_ = 0L;
                encrypt_ = 0;
                if (dataSetBuilder_ == null) {
                    dataSet_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000100);
                } else {
                    dataSetBuilder_.clear();
                }
                if (moveSetBuilder_ == null) {
                    moveSet_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000200);
                } else {
                    moveSetBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_FetalUterineData_descriptor;
            }

            @Override
            public FetalUterineData getDefaultInstanceForType() {
                return FetalUterineData.getDefaultInstance();
            }

            @Override
            public FetalUterineData build() {
                FetalUterineData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every scalar and string into a new object, then hands each list over
             * according to its mode, so the result never holds a list this builder can still
             * change in place.
             */
            @Override
            public FetalUterineData buildPartial() {
                FetalUterineData result = new FetalUterineData(this);
                int from_bitField0_ = bitField0_;
                result.flag_ = flag_;
                result.checksum_ = checksum_;
                result.vendor_ = vendor_;
                result.product_ = product_;
                result.fid_ = fid_;
                result.startTime_ = startTime_;
                result.endTime_ = endTime_;
                result.encrypt_ = encrypt_;
                if (dataSetBuilder_ == null) {
                    // An owned list is wrapped unmodifiable and its bit cleared; object and
                    // builder then share one list, and the next builder write copies it first
                    // through ensureDataSetIsMutable, leaving the built object unchanged.
                    if (((bitField0_ & 0x00000100) != 0)) {
                        dataSet_ = Collections.unmodifiableList(dataSet_);
                        bitField0_ = (bitField0_ & ~0x00000100);
                    }
                    result.dataSet_ = dataSet_;
                } else {
                    // In field-builder mode the field builder produces the list, building any
                    // nested builders it holds.
                    result.dataSet_ = dataSetBuilder_.build();
                }
                if (moveSetBuilder_ == null) {
                    if (((bitField0_ & 0x00000200) != 0)) {
                        moveSet_ = Collections.unmodifiableList(moveSet_);
                        bitField0_ = (bitField0_ & ~0x00000200);
                    }
                    result.moveSet_ = moveSet_;
                } else {
                    result.moveSet_ = moveSetBuilder_.build();
                }
                // No ownership bit carries over to the built object.
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Uses the typed merge for a FetalUterineData argument; any other message type is
                // merged reflectively by the base class.
                if (other instanceof FetalUterineData) {
                    return mergeFrom((FetalUterineData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalars and strings are copied only when non-default, so an empty vendor in other
             * never erases ours; lists are appended, so [a, b] merged with [c] gives [a, b, c],
             * and a merge into an empty list takes other's list by reference.
             */
            public Builder mergeFrom(FetalUterineData other) {
                if (other == FetalUterineData.getDefaultInstance()) return this;
                if (other.getFlag() != 0) {
                    setFlag(other.getFlag());
                }
                if (other.getChecksum() != 0) {
                    setChecksum(other.getChecksum());
                }
                if (!other.getVendor().isEmpty()) {
                    // Copies the stored form, String or ByteString, directly instead of calling
                    // setVendor, so no null or UTF-8 check is repeated.
                    vendor_ = other.vendor_;
                    onChanged();
                }
                if (other.getProduct() != 0) {
                    setProduct(other.getProduct());
                }
                if (!other.getFid().isEmpty()) {
                    fid_ = other.fid_;
                    onChanged();
                }
                if (other.getStartTime() != 0L) {
                    setStartTime(other.getStartTime());
                }
                if (other.getEndTime() != 0L) {
                    setEndTime(other.getEndTime());
                }
                if (other.getEncrypt() != 0) {
                    setEncrypt(other.getEncrypt());
                }
                if (dataSetBuilder_ == null) {
                    if (!other.dataSet_.isEmpty()) {
                        if (dataSet_.isEmpty()) {
                            // Our list is empty, so other's immutable list is adopted by reference
                            // and marked not owned; a later add copies it first.
                            dataSet_ = other.dataSet_;
                            bitField0_ = (bitField0_ & ~0x00000100);
                        } else {
                            // Our list already has entries, so it is made owned before other's
                            // entries are appended after ours.
                            ensureDataSetIsMutable();
                            dataSet_.addAll(other.dataSet_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.dataSet_.isEmpty()) {
                        // A field builder with no entries is dropped and other's list is adopted
                        // in list mode; dispose detaches it first, and when alwaysUseFieldBuilders
                        // is set a new field builder is made at once from the adopted list.
                        if (dataSetBuilder_.isEmpty()) {
                            dataSetBuilder_.dispose();
                            dataSetBuilder_ = null;
                            dataSet_ = other.dataSet_;
                            bitField0_ = (bitField0_ & ~0x00000100);
                            dataSetBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getDataSetFieldBuilder() : null;
                        } else {
                            // A field builder with entries keeps them and appends other's entries
                            // after them.
                            dataSetBuilder_.addAllMessages(other.dataSet_);
                        }
                    }
                }
                if (moveSetBuilder_ == null) {
                    if (!other.moveSet_.isEmpty()) {
                        if (moveSet_.isEmpty()) {
                            moveSet_ = other.moveSet_;
                            bitField0_ = (bitField0_ & ~0x00000200);
                        } else {
                            ensureMoveSetIsMutable();
                            moveSet_.addAll(other.moveSet_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.moveSet_.isEmpty()) {
                        if (moveSetBuilder_.isEmpty()) {
                            moveSetBuilder_.dispose();
                            moveSetBuilder_ = null;
                            moveSet_ = other.moveSet_;
                            bitField0_ = (bitField0_ & ~0x00000200);
                            moveSetBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getMoveSetFieldBuilder() : null;
                        } else {
                            moveSetBuilder_.addAllMessages(other.moveSet_);
                        }
                    }
                }
                // Unknown fields from other are added to ours rather than replacing them.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses the remaining input into a separate object and merges it with the rules
                // of mergeFrom(FetalUterineData), so parsed lists are appended to existing ones.
                FetalUterineData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (FetalUterineData) e.getUnfinishedMessage();
                    // The partial object is merged in the finally block before this exception
                    // leaves the method.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>uint32 flag = 1;</code>
             *
             * @return The flag.
             */
            @Override
            public int getFlag() {
                return flag_;
            }

            /**
             * <code>uint32 flag = 1;</code>
             *
             * @param value The flag to set.
             * @return This builder for chaining.
             */
            public Builder setFlag(int value) {

                // Stored in an int; writeUInt32 writes it as unsigned, so -1 goes out as
                // 4294967295 in 5 varint bytes.
                flag_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 flag = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFlag() {

                flag_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 checksum = 2;</code>
             *
             * @return The checksum.
             */
            @Override
            public int getChecksum() {
                return checksum_;
            }

            /**
             * <code>uint32 checksum = 2;</code>
             *
             * @param value The checksum to set.
             * @return This builder for chaining.
             */
            public Builder setChecksum(int value) {

                // Zero means absent on the wire, so setting 0 removes field 2 from the output.
                checksum_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 checksum = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearChecksum() {

                checksum_ = 0;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 厂商
             * </pre>
             *
             * <code>string vendor = 3;</code>
             *
             * @return The vendor.
             */
            public String getVendor() {
                // Decodes a stored ByteString once and keeps the String.
                Object ref = vendor_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    vendor_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 厂商
             * </pre>
             *
             * <code>string vendor = 3;</code>
             *
             * @return The bytes for vendor.
             */
            public ByteString
            getVendorBytes() {
                // Encodes a stored String once and keeps the ByteString.
                Object ref = vendor_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    vendor_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 厂商
             * </pre>
             *
             * <code>string vendor = 3;</code>
             *
             * @param value The vendor to set.
             * @return This builder for chaining.
             */
            public Builder setVendor(
                    String value) {
                // Null is rejected with NullPointerException; the String is stored as is and
                // encoded only when its bytes are first needed.
                if (value == null) {
                    throw new NullPointerException();
                }
                vendor_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 厂商
             * </pre>
             *
             * <code>string vendor = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVendor() {
                // Resets to the default instance's vendor, the empty string, which writeTo omits.
                vendor_ = getDefaultInstance().getVendor();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 厂商
             * </pre>
             *
             * <code>string vendor = 3;</code>
             *
             * @param value The bytes for vendor to set.
             * @return This builder for chaining.
             */
            public Builder setVendorBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8 before storing them, so getVendor can
                // decode them and readStringRequireUtf8 accepts them when the output is parsed.
                checkByteStringIsUtf8(value);
                vendor_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 product = 4;</code>
             *
             * @return The product.
             */
            @Override
            public int getProduct() {
                return product_;
            }

            /**
             * <code>uint32 product = 4;</code>
             *
             * @param value The product to set.
             * @return This builder for chaining.
             */
            public Builder setProduct(int value) {

                // Stored as a raw int; a negative value is written as an unsigned 32-bit varint.
                product_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 product = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearProduct() {

                product_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string fid = 5;</code>
             *
             * @return The fid.
             */
            public String getFid() {
                Object ref = fid_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    fid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string fid = 5;</code>
             *
             * @return The bytes for fid.
             */
            public ByteString
            getFidBytes() {
                Object ref = fid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    fid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string fid = 5;</code>
             *
             * @param value The fid to set.
             * @return This builder for chaining.
             */
            public Builder setFid(
                    String value) {
                // Null is rejected; the String is encoded only when the bytes are needed.
                if (value == null) {
                    throw new NullPointerException();
                }
                fid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string fid = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFid() {
                // Resets to the empty string, which writeTo omits.
                fid_ = getDefaultInstance().getFid();
                onChanged();
                return this;
            }

            /**
             * <code>string fid = 5;</code>
             *
             * @param value The bytes for fid to set.
             * @return This builder for chaining.
             */
            public Builder setFidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 is refused before storing, as in setVendorBytes.
                checkByteStringIsUtf8(value);
                fid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint64 startTime = 6;</code>
             *
             * @return The startTime.
             */
            @Override
            public long getStartTime() {
                return startTime_;
            }

            /**
             * <code>uint64 startTime = 6;</code>
             *
             * @param value The startTime to set.
             * @return This builder for chaining.
             */
            public Builder setStartTime(long value) {

                // Stored as a raw long; a negative value is written as a 10-byte unsigned varint.
                startTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint64 startTime = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStartTime() {

                startTime_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>uint64 endTime = 7;</code>
             *
             * @return The endTime.
             */
            @Override
            public long getEndTime() {
                return endTime_;
            }

            /**
             * <code>uint64 endTime = 7;</code>
             *
             * @param value The endTime to set.
             * @return This builder for chaining.
             */
            public Builder setEndTime(long value) {

                // Stored as given; these builders place no constraint linking it to startTime.
                endTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint64 endTime = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearEndTime() {

                endTime_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public int getEncrypt() {
                return encrypt_;
            }

            /**
             * Stored as a raw int and written under tag 64 only when non-zero.
             */
            public Builder setEncrypt(int value) {

                encrypt_ = value;
                onChanged();
                return this;
            }

            public Builder clearEncrypt() {

                encrypt_ = 0;
                onChanged();
                return this;
            }

            /**
             * Copy-on-write step: when the ownership bit is clear, the current list, possibly the
             * shared empty list or a built object's list, is copied into a new ArrayList before
             * any change; it does nothing more until buildPartial, clear or an adopting merge
             * clears the bit again.
             */
            private void ensureDataSetIsMutable() {
                if (!((bitField0_ & 0x00000100) != 0)) {
                    dataSet_ = new ArrayList<UterineData>(dataSet_);
                    bitField0_ |= 0x00000100;
                }
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            @Override
            public List<UterineData> getDataSetList() {
                // The view wraps whichever list dataSet_ holds now; if a later write copies into a
                // fresh list, an earlier view no longer follows the builder.
                if (dataSetBuilder_ == null) {
                    return Collections.unmodifiableList(dataSet_);
                } else {
                    return dataSetBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            @Override
            public int getDataSetCount() {
                // In field-builder mode the count comes from the field builder, since dataSet_ is
                // then null.
                if (dataSetBuilder_ == null) {
                    return dataSet_.size();
                } else {
                    return dataSetBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            @Override
            public UterineData getDataSet(int index) {
                // Throws IndexOutOfBoundsException for an index outside the current entries.
                if (dataSetBuilder_ == null) {
                    return dataSet_.get(index);
                } else {
                    return dataSetBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder setDataSet(
                    int index, UterineData value) {
                // In list mode a null value is rejected before the list is made owned, so a failed
                // call leaves the builder unchanged.
                if (dataSetBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataSetIsMutable();
                    dataSet_.set(index, value);
                    onChanged();
                } else {
                    dataSetBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder setDataSet(
                    int index, UterineData.Builder builderForValue) {
                if (dataSetBuilder_ == null) {
                    ensureDataSetIsMutable();
                    // The builder is built now, so later edits to builderForValue do not reach the
                    // stored entry.
                    dataSet_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    dataSetBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder addDataSet(UterineData value) {
                // Appends to the end; in list mode null is rejected before any change.
                if (dataSetBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataSetIsMutable();
                    dataSet_.add(value);
                    onChanged();
                } else {
                    dataSetBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder addDataSet(
                    int index, UterineData value) {
                if (dataSetBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDataSetIsMutable();
                    // Inserts at index, shifting later entries right; an index beyond the current
                    // size throws IndexOutOfBoundsException.
                    dataSet_.add(index, value);
                    onChanged();
                } else {
                    dataSetBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder addDataSet(
                    UterineData.Builder builderForValue) {
                if (dataSetBuilder_ == null) {
                    ensureDataSetIsMutable();
                    // Stores a built snapshot, not the builder itself.
                    dataSet_.add(builderForValue.build());
                    onChanged();
                } else {
                    dataSetBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder addDataSet(
                    int index, UterineData.Builder builderForValue) {
                if (dataSetBuilder_ == null) {
                    ensureDataSetIsMutable();
                    // Inserts a built snapshot at index; later entries move one place right.
                    dataSet_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    dataSetBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder addAllDataSet(
                    Iterable<? extends UterineData> values) {
                // Makes the list owned, then copies each element of values into it in iteration
                // order.
                if (dataSetBuilder_ == null) {
                    ensureDataSetIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, dataSet_);
                    onChanged();
                } else {
                    dataSetBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder clearDataSet() {
                // In list mode the list returns to the shared empty one and the ownership bit is
                // cleared, so the next add allocates anew.
                if (dataSetBuilder_ == null) {
                    dataSet_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000100);
                    onChanged();
                } else {
                    dataSetBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public Builder removeDataSet(int index) {
                // Removes the entry at index, shifting later ones left; an index outside the list
                // throws IndexOutOfBoundsException.
                if (dataSetBuilder_ == null) {
                    ensureDataSetIsMutable();
                    dataSet_.remove(index);
                    onChanged();
                } else {
                    dataSetBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public UterineData.Builder getDataSetBuilder(
                    int index) {
                // Switches the field to field-builder mode if needed; the returned nested builder
                // belongs to the field builder and its edits show up in the next build.
                return getDataSetFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            @Override
            public UterineDataOrBuilder getDataSetOrBuilder(
                    int index) {
                // In field-builder mode returns the nested builder if one exists for that entry,
                // otherwise the stored object.
                if (dataSetBuilder_ == null) {
                    return dataSet_.get(index);
                } else {
                    return dataSetBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            @Override
            public List<? extends UterineDataOrBuilder>
            getDataSetOrBuilderList() {
                // In list mode returns an unmodifiable view of the current list.
                if (dataSetBuilder_ != null) {
                    return dataSetBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(dataSet_);
                }
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public UterineData.Builder addDataSetBuilder() {
                // Appends a default UterineData and returns its builder, so the entry exists even
                // if the caller sets nothing; it then serializes as an empty submessage of 2
                // bytes, a tag byte and a zero length.
                return getDataSetFieldBuilder().addBuilder(
                        UterineData.getDefaultInstance());
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public UterineData.Builder addDataSetBuilder(
                    int index) {
                // Inserts a default entry at index and returns its builder; later entries shift
                // right.
                return getDataSetFieldBuilder().addBuilder(
                        index, UterineData.getDefaultInstance());
            }

            /**
             * <code>repeated .UterineData dataSet = 9;</code>
             */
            public List<UterineData.Builder>
            getDataSetBuilderList() {
                // Switches to field-builder mode and returns builders for all entries.
                return getDataSetFieldBuilder().getBuilderList();
            }

            /**
             * Created once and then reused: it receives the current list, whether this builder
             * owns that list, the parent to notify and whether this builder is clean; dataSet_ is
             * then nulled so only the field builder holds the entries.
             */
            private RepeatedFieldBuilderV3<
                    UterineData, UterineData.Builder, UterineDataOrBuilder>
            getDataSetFieldBuilder() {
                if (dataSetBuilder_ == null) {
                    dataSetBuilder_ = new RepeatedFieldBuilderV3<
                            UterineData, UterineData.Builder, UterineDataOrBuilder>(
                            dataSet_,
                            ((bitField0_ & 0x00000100) != 0),
                            getParentForChildren(),
                            isClean());
                    dataSet_ = null;
                }
                return dataSetBuilder_;
            }

            /**
             * Copy-on-write for moveSet under bit 0x200, with the same rules as
             * ensureDataSetIsMutable.
             */
            private void ensureMoveSetIsMutable() {
                if (!((bitField0_ & 0x00000200) != 0)) {
                    moveSet_ = new ArrayList<MovementData>(moveSet_);
                    bitField0_ |= 0x00000200;
                }
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            @Override
            public List<MovementData> getMoveSetList() {
                // The view wraps the list held now; a later copy-on-write leaves an earlier view
                // behind.
                if (moveSetBuilder_ == null) {
                    return Collections.unmodifiableList(moveSet_);
                } else {
                    return moveSetBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            @Override
            public int getMoveSetCount() {
                // Reads the count from whichever mode the field is in.
                if (moveSetBuilder_ == null) {
                    return moveSet_.size();
                } else {
                    return moveSetBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            @Override
            public MovementData getMoveSet(int index) {
                if (moveSetBuilder_ == null) {
                    return moveSet_.get(index);
                } else {
                    return moveSetBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder setMoveSet(
                    int index, MovementData value) {
                // In list mode a null value is rejected before the list is made owned.
                if (moveSetBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMoveSetIsMutable();
                    moveSet_.set(index, value);
                    onChanged();
                } else {
                    moveSetBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder setMoveSet(
                    int index, MovementData.Builder builderForValue) {
                if (moveSetBuilder_ == null) {
                    ensureMoveSetIsMutable();
                    // Stores a built snapshot, so later edits to builderForValue are not seen.
                    moveSet_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    moveSetBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder addMoveSet(MovementData value) {
                // Appends to the end; null is rejected in list mode before any change.
                if (moveSetBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMoveSetIsMutable();
                    moveSet_.add(value);
                    onChanged();
                } else {
                    moveSetBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder addMoveSet(
                    int index, MovementData value) {
                if (moveSetBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMoveSetIsMutable();
                    // Inserts at index and shifts later entries right; an index beyond the size
                    // throws IndexOutOfBoundsException.
                    moveSet_.add(index, value);
                    onChanged();
                } else {
                    moveSetBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder addMoveSet(
                    MovementData.Builder builderForValue) {
                if (moveSetBuilder_ == null) {
                    ensureMoveSetIsMutable();
                    moveSet_.add(builderForValue.build());
                    onChanged();
                } else {
                    moveSetBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder addMoveSet(
                    int index, MovementData.Builder builderForValue) {
                if (moveSetBuilder_ == null) {
                    ensureMoveSetIsMutable();
                    moveSet_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    moveSetBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder addAllMoveSet(
                    Iterable<? extends MovementData> values) {
                // Makes the list owned, then copies each element of values into it in iteration
                // order.
                if (moveSetBuilder_ == null) {
                    ensureMoveSetIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, moveSet_);
                    onChanged();
                } else {
                    moveSetBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder clearMoveSet() {
                // In list mode goes back to the shared empty list and clears bit 0x200, so the
                // next add allocates a new list.
                if (moveSetBuilder_ == null) {
                    moveSet_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000200);
                    onChanged();
                } else {
                    moveSetBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public Builder removeMoveSet(int index) {
                // Removes the entry at index; an index outside the list throws
                // IndexOutOfBoundsException.
                if (moveSetBuilder_ == null) {
                    ensureMoveSetIsMutable();
                    moveSet_.remove(index);
                    onChanged();
                } else {
                    moveSetBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public MovementData.Builder getMoveSetBuilder(
                    int index) {
                // Switches moveSet to field-builder mode if needed and returns the nested builder
                // for that entry.
                return getMoveSetFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            @Override
            public MovementDataOrBuilder getMoveSetOrBuilder(
                    int index) {
                // In field-builder mode returns a nested builder if one exists, otherwise the
                // stored object.
                if (moveSetBuilder_ == null) {
                    return moveSet_.get(index);
                } else {
                    return moveSetBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            @Override
            public List<? extends MovementDataOrBuilder>
            getMoveSetOrBuilderList() {
                // In list mode returns an unmodifiable view of the current list.
                if (moveSetBuilder_ != null) {
                    return moveSetBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(moveSet_);
                }
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public MovementData.Builder addMoveSetBuilder() {
                // Appends a default MovementData, which serializes as a 2-byte empty submessage,
                // and returns its builder.
                return getMoveSetFieldBuilder().addBuilder(
                        MovementData.getDefaultInstance());
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public MovementData.Builder addMoveSetBuilder(
                    int index) {
                // Inserts a default entry at index and returns its builder.
                return getMoveSetFieldBuilder().addBuilder(
                        index, MovementData.getDefaultInstance());
            }

            /**
             * <code>repeated .MovementData moveSet = 10;</code>
             */
            public List<MovementData.Builder>
            getMoveSetBuilderList() {
                // Switches to field-builder mode and returns builders for all entries.
                return getMoveSetFieldBuilder().getBuilderList();
            }

            /**
             * Created once; it takes the current list and its ownership bit, then moveSet_ is
             * nulled so only the field builder holds the entries.
             */
            private RepeatedFieldBuilderV3<
                    MovementData, MovementData.Builder, MovementDataOrBuilder>
            getMoveSetFieldBuilder() {
                if (moveSetBuilder_ == null) {
                    moveSetBuilder_ = new RepeatedFieldBuilderV3<
                            MovementData, MovementData.Builder, MovementDataOrBuilder>(
                            moveSet_,
                            ((bitField0_ & 0x00000200) != 0),
                            getParentForChildren(),
                            isClean());
                    moveSet_ = null;
                }
                return moveSetBuilder_;
            }

            /**
             * Replaces the unknown fields through the proto3 variant of the base setter.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

    }

    /**
     * Read-only accessors implemented by both FetalUterineData and its Builder; on the object the
     * OrBuilder methods return stored objects, while on the Builder in field-builder mode they may
     * return nested builders.
     */
    public interface FetalUterineDataOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>uint32 flag = 1;</code>
         *
         * @return The flag.
         */
        int getFlag();

        /**
         * <code>uint32 checksum = 2;</code>
         *
         * @return The checksum.
         */
        int getChecksum();

        /**
         * <pre>
         * 厂商
         * </pre>
         *
         * <code>string vendor = 3;</code>
         *
         * @return The vendor.
         */
        String getVendor();

        /**
         * <pre>
         * 厂商
         * </pre>
         *
         * <code>string vendor = 3;</code>
         *
         * @return The bytes for vendor.
         */
        ByteString
        getVendorBytes();

        /**
         * <code>uint32 product = 4;</code>
         *
         * @return The product.
         */
        int getProduct();

        /**
         * <code>string fid = 5;</code>
         *
         * @return The fid.
         */
        String getFid();

        /**
         * <code>string fid = 5;</code>
         *
         * @return The bytes for fid.
         */
        ByteString
        getFidBytes();

        /**
         * <code>uint64 startTime = 6;</code>
         *
         * @return The startTime.
         */
        long getStartTime();

        /**
         * <code>uint64 endTime = 7;</code>
         *
         * @return The endTime.
         */
        long getEndTime();

        /**
         * <code>uint32 encrypt = 8;</code>
         *
         * @return The encrypt.
         */
        int getEncrypt();

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        List<UterineData>
        getDataSetList();

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        UterineData getDataSet(int index);

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        int getDataSetCount();

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        List<? extends UterineDataOrBuilder>
        getDataSetOrBuilderList();

        /**
         * <code>repeated .UterineData dataSet = 9;</code>
         */
        UterineDataOrBuilder getDataSetOrBuilder(
                int index);

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        List<MovementData>
        getMoveSetList();

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        MovementData getMoveSet(int index);

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        int getMoveSetCount();

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        List<? extends MovementDataOrBuilder>
        getMoveSetOrBuilderList();

        /**
         * <code>repeated .MovementData moveSet = 10;</code>
         */
        MovementDataOrBuilder getMoveSetOrBuilder(
                int index);
    }
}
