/*
 * Obscures a string by shifting each of its bytes by a per-call amount and writing the result as
 * hex, and reverses it. The shift is the digit sum of the current clock second, taken as two
 * digits, and it is stored in encoded form as a four-character prefix so decryption can recover
 * it. Encryption and decryption share no state, so each encrypted string carries its own key.
 */
package sep.dds.seguridad;

import java.util.Calendar;

/**
 * <p>Descripci&oacute;n: Clase que proporcione los m&eacute;todos
 * necesarios para poder encriptar y desencriptar ciertos datos
 * que el SI requiera</p>
 * <p>Tipo: Adaptador</p>
 *
 */
public class si_encripta {

    //utleria
    public static void main(String[] args) {
        String texto = "usuario";
        String texto_encriptado = encriptar(texto);
        String texto_desencriptado = descifrar(texto_encriptado);
        System.out.println("texto: [" + texto + "][" + texto_encriptado + "][" +
                           texto_desencriptado + "]");
    }

    //M&eacute;todo que encripta un String
    public static String encriptar(String pTexto) {
        String base = getBase();
        // The encoded base is always four characters, since it encodes exactly two digits, and the
        // decryption code relies on that length.
        String base_encriptada = encriptaBase(base);
        return base_encriptada + encriptaTexto(pTexto, base);
    }

    public static String descifrar(String pTexto) {
        return desencriptaTexto(pTexto);
    }


    private static String encriptaBase(String pBase) {
        String base_encriptada = "";
        if (pBase == null) {
            return "";
        }
        byte [] bytes = pBase.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            // For a digit, the byte 48 to 57 plus 7 gives 55 to 64, which is always two hex
            // digits. For example, '3' gives 58, written "3a".
            String a = Integer.toString(bytes[i]+7,16);
            base_encriptada = base_encriptada + a;
        }
        return base_encriptada;
    }

    private static String desencriptaBase(String pTexto) {
        String base = "";
        // Odd-length input cannot be split into hex pairs, so it yields an empty string.
        if (pTexto != null && pTexto.length() % 2 == 0) {
            byte [] bytes = new byte[pTexto.length()/2];
            int j = 0;
            for (int i = 0; i < pTexto.length(); i+=2) {
                 String a = pTexto.substring(i,i+2);
                 int b = Integer.parseInt(a,16);
                 b = b - 7;
                 bytes[j++] = (byte) b;
            }
            base = new String(bytes);
        } else {
            return "";
        }
        return base;
    }

    private static String encriptaTexto(String pTexto, String pBase) {
        String encriptado = "";
        if (pTexto == null) {
            return "";
        }
        // desplazamiento = suma de los digitos de la base
        int base = 0;
        for (int i=0 ; i < pBase.length() ; i++){
            base = base + Integer.parseInt("" + pBase.charAt(i));

        }
        byte [] bytes = pTexto.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff wraps the value to one byte. For example, a byte of 250 plus 10
            // gives 260, which is written as "04".
            String a = String.format("%02x", (bytes[i]+base) & 0xff);
            encriptado = encriptado + a;
        }
        return encriptado;
    }

    private static String desencriptaTexto(String pTexto) {
        String desencriptado = "";
        // los primeros 4 caracteres contienen la base encriptada
        String basetmp = pTexto.substring(0,4);
        String finaltmp = pTexto.substring(4);

        String base = desencriptaBase(basetmp);
        int intbase = 0;
        for (int i=0 ;i < base.length() ;i++){
            intbase = intbase + Integer.parseInt("" + base.charAt(i));
        }
        if (finaltmp != null && finaltmp.length() % 2 == 0) {
            byte [] bytes = new byte[finaltmp.length()/2];
            int j = 0;
            for (int i = 0; i < finaltmp.length(); i+=2) {
                 String a = finaltmp.substring(i,i+2);
                 int b = Integer.parseInt(a,16);
                 b = b - intbase;
                 // The cast to byte undoes the wrap. For example, 4-10=-6 becomes byte -6, which
                 // is the original 250.
                 bytes[j++] = (byte) b;
            }
            desencriptado = new String(bytes);
        } else {
            return "";
        }
        return desencriptado;

    }


    private static String getBase(){
        Calendar fec = Calendar.getInstance();
        // Returns "00" to "59".
        String base = ""+fec.get(Calendar.SECOND);
        if(base.length() == 1){
            base = "0" + base;
        }
        return base;
    }

}
