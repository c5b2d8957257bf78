/*
 * Tests that text encrypted to a four-character key plus two hex digits per byte decrypts back
 * unchanged, and also cover hand-built input, null and odd-length input, and the main method's
 * printed line.
 */
package sep.dds.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class si_encriptaTest {

    // ida y vuelta: la llave (segundo 00-59) en 4 caracteres y 2 hex por byte,
    // tambien con acentos (bytes negativos)
    @Test
    public void encripta_y_descifra() {
        for (String texto : new String[] {"usuario", "Clave_123", "canción"}) {
            String cifrado = si_encripta.encriptar(texto);
            // Length counts bytes in the platform default charset, not characters.
            assertEquals(4 + 2 * texto.getBytes().length, cifrado.length());
            // Each key character is 0x37 plus a digit: tens 0-5 and units 0-9.
            assertTrue(cifrado, cifrado.matches("3[7-9a-c](3[7-9a-f]|40)[0-9a-f]*"));
            assertEquals(texto, si_encripta.descifrar(cifrado));
        }
    }

    // llave "79" (37+7, 39+7), desplazamiento 7+9 = 16: 0x51 - 16 = 'A'
    @Test
    public void descifra_texto_hecho_a_mano() {
        assertEquals("A", si_encripta.descifrar("3e4051"));
    }

    @Test
    public void texto_nulo_y_cuerpo_impar() {
        // Null text still gets a key, with an empty body.
        String cifrado = si_encripta.encriptar(null);
        assertEquals(4, cifrado.length());
        assertEquals("", si_encripta.descifrar(cifrado));
        // One trailing odd hex digit empties the whole result rather than returning "A".
        assertEquals("", si_encripta.descifrar("3e40515"));
    }

    @Test
    public void utileria_imprime_ida_y_vuelta() {
        PrintStream original = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(salida));
        try {
            si_encripta.main(new String[0]);
        } finally {
            // Restoring in finally keeps later tests printing to the console even if main throws.
            System.setOut(original);
        }
        String linea = salida.toString();
        // 18 hex characters are 4 for the key plus 14 for the seven bytes of "usuario".
        assertTrue(linea, linea.matches("texto: \\[usuario\\]\\[[0-9a-f]{18}\\]\\[usuario\\]\\R"));
    }
}
