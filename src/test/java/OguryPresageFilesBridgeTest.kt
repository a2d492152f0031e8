/*
 * Checks that bytes written through OguryPresageFilesBridge's output stream read back unchanged
 * through its input stream.
 */
import com.safedk.android.internal.partials.OguryPresageFilesBridge
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OguryPresageFilesBridgeTest {
    @Test
    fun readsBackWhatItWrote() {
        val file = File.createTempFile("presage", ".bin").apply { deleteOnExit() }
        OguryPresageFilesBridge.fileOutputStreamCtor(file).use { it.write(byteArrayOf(1, 2, 3)) }
        // toList makes the check compare contents, since arrays would be compared by identity.
        assertEquals(listOf<Byte>(1, 2, 3), OguryPresageFilesBridge.fileInputStreamCtor(file.path).use { it.readBytes() }.toList())
    }
}
