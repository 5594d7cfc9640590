package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selbera.live.message.event2.ErrorMessageResponse;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.json.annotation.JsonKey;
import app.message.base.Packet;
import app.protocol.annotation.MessageField;

public class MessageCodecTest {
    static class Base extends Packet {
        @SerializedName(key = "status")
        private int status;
    }

    static class Item {
        @JsonKey(key = "code")
        private String value;
        @protocol.mapping.annotation.MessageField(key = "n")
        long number;
    }

    @MessageType(9999)
    static class Sample extends Base {
        @MessageField(key = "title")
        private String name;
        @SerializedName(key = "item")
        private Item item;
        @SerializedName(key = "items")
        private List<Item> items;
        @SerializedName(key = "ids")
        private int[] ids;
        @SerializedName(key = "more")
        private Item[] more;
        private String notSent = "local";
    }

    static Item item(String value, long number) {
        Item item = new Item();
        item.value = value;
        item.number = number;
        return item;
    }

    @Test
    public void encodesAndDecodesEveryKindOfField() {
        Sample sample = new Sample();
        ((Base) sample).status = 3;
        sample.name = "Tiếng Việt";
        sample.item = item("a", 1L << 40);
        sample.items = Arrays.asList(item("b", 2), item("c", 3));
        sample.ids = new int[] {4, 5};
        sample.more = new Item[] {item("d", 6)};
        sample.notSent = "changed";

        String json = new String(MessageCodec.encode(sample), StandardCharsets.UTF_8);
        Sample back = MessageCodec.decode(Sample.class, json.getBytes(StandardCharsets.UTF_8));

        assertEquals(3, ((Base) back).status);
        assertEquals("Tiếng Việt", back.name);
        assertEquals("a", back.item.value);
        assertEquals(1L << 40, back.item.number);
        assertEquals("c", back.items.get(1).value);
        assertEquals(3, back.items.get(1).number);
        assertArrayEquals(new int[] {4, 5}, back.ids);
        assertEquals("d", back.more[0].value);
        assertEquals("local", back.notSent);
        assertEquals(-1, json.indexOf("notSent"));
    }

    @Test
    public void subclassRebindingAnInheritedKeyFillsBothFields() {
        ErrorMessageResponse response = MessageCodec.decode(ErrorMessageResponse.class,
                "{\"status\":4,\"msg\":\"lỗi\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(4, response.getStatus());
        assertEquals("lỗi", response.getMsg());
        assertNull(MessageCodec.decode(ErrorMessageResponse.class, new byte[0]).getMsg());
    }
}
