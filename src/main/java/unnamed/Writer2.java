package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 将 proto 字段写入序列化输出的接口。
 *
 * 对于具有重复条目的字段调用 List 版本。
 */
@zt0
public interface Writer2 {
    /** 获取此 writer 写入字段的顺序 */
    Order2 getFieldOrder();

    /** 写入 int32 字段到输出 */
    void writeInt32(int fieldNumber, int value) throws IOException;

    /** 写入 int64 字段到输出 */
    void writeInt64(int fieldNumber, long value) throws IOException;

    /** 写入 uInt32 字段到输出 */
    void writeUInt32(int fieldNumber, int value) throws IOException;

    /** 写入 uInt64 字段到输出 */
    void writeUInt64(int fieldNumber, long value) throws IOException;

    /** 写入 sInt32 字段到输出 */
    void writeSInt32(int fieldNumber, int value) throws IOException;

    /** 写入 sInt64 字段到输出 */
    void writeSInt64(int fieldNumber, long value) throws IOException;

    /** 写入 fixed32 字段到输出 */
    void writeFixed32(int fieldNumber, int value) throws IOException;

    /** 写入 fixed64 字段到输出 */
    void writeFixed64(int fieldNumber, long value) throws IOException;

    /** 写入 sFixed32 字段到输出 */
    void writeSFixed32(int fieldNumber, int value) throws IOException;

    /** 写入 sFixed64 字段到输出 */
    void writeSFixed64(int fieldNumber, long value) throws IOException;

    /** 写入 float 字段到输出 */
    void writeFloat(int fieldNumber, float value) throws IOException;

    /** 写入 double 字段到输出 */
    void writeDouble(int fieldNumber, double value) throws IOException;

    /** 写入 enum 字段到输出 */
    void writeEnum(int fieldNumber, int value) throws IOException;

    /** 写入 bool 字段到输出 */
    void writeBool(int fieldNumber, boolean value) throws IOException;

    /** 写入字符串 字段到输出 */
    void writeString(int fieldNumber, String value) throws IOException;

    /** 写入字节 字段到输出 */
    void writeBytes(int fieldNumber, a90 value) throws IOException;

    /** 写入一个消息类型字段到输出 */
    void writeMessageWithSchema(int fieldNumber, Object value, ve6 schema) throws IOException;

    /** 写入消息集项目字段到输出 */
    void writeMessageSetItem(int fieldNumber, Object value) throws IOException;

    /** 写入一个组类型字段到输出 */
    @Deprecated
    void writeGroupWithSchema(int fieldNumber, Object value, ve6 schema) throws IOException;

    /** 写入 Int32 字段列表到输出 */
    void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;


    /** 写入 Int64 字段列表到输出 */
    void writeInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;


    /** 写入 uInt32 字段列表到输出 */
    void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;


    /** 写入 uInt64 字段列表到输出 */
    void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;


    /** 写入 sInt32 字段列表到输出 */
    void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;


    /** 写入 sInt64 字段列表到输出 */
    void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;


    /** 写入 fixed32 字段列表到输出 */
    void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;


    /** 写入 fixed64 字段列表到输出 */
    void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;


    /** 写入 sFixed32 字段列表到输出 */
    void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;


    /** 写入 sFixed64 字段列表到输出 */
    void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;


    /** 写入 float 字段列表到输出 */
    void writeFloatList(int fieldNumber, List<Float> value, boolean packed) throws IOException;


    /** 写入 double 字段列表到输出 */
    void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) throws IOException;


    /** 写入枚举字段列表到输出 */
    void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) throws IOException;


    /** 写入 bool 字段列表到输出 */
    void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) throws IOException;


    /** 写入字符串字段列表到输出 */
    void writeStringList(int fieldNumber, List<String> value) throws IOException;


    /** 写入字节字段列表到输出 */
    void writeBytesList(int fieldNumber, List<a90> value) throws IOException;


    /** 写入消息类型字段列表到输出 */
    void writeMessageListWithSchema(int fieldNumber, List<?> value, ve6 schema) throws IOException;


    /** 写入组类型字段列表到输出 */
    @Deprecated
    void writeGroupListWithSchema(int fieldNumber, List<?> value, ve6 schema) throws IOException;


    /**
     * Deprecated like the other group writers. Same as writeGroupListWithSchema, except that no
     * schema is passed in.
     */
    @Deprecated
    void writeGroupList(int fieldNumber, List<?> value) throws IOException;


    /**
     * Writes each element of value under the same field number. Unlike writeMessageListWithSchema,
     * the caller supplies no schema.
     */
    void writeMessageList(int fieldNumber, List<?> value) throws IOException;

    /** 写入一个对象的字段到输出 */
    void writeObject(int fieldNumber, Object value) throws IOException;

    /** 写入一个映射字段到输出 */
    <K, V> void writeMap(int fieldNumber, f94.b<K, V> db, Map<K, V> mapValue) throws IOException;

    /** 写入一个组类型字段到输出 */
    @Deprecated
    void writeGroup(int fieldNumber, Object value) throws IOException;

    /** 开始写一个分组类型的字段 */
    @Deprecated
    void writeStartGroup(int fieldNumber) throws IOException;

    /** 结束写一个分组类型的字段 */
    @Deprecated
    void writeEndGroup(int fieldNumber) throws  IOException;

    /**
     * 字段的写入顺序。
     */
    enum Order2 {
        /**
         * Fields are written in increasing field-number order.
         */
        ASCENDING,
        /**
         * Fields are written from the highest field number down. getFieldOrder tells callers which
         * of the two orders this writer expects.
         */
        DESCENDING;

    }
}
