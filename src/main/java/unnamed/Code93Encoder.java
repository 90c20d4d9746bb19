/*
 * Turns message characters into small values, one per character, and writes them three at a time.
 * After each full triplet, a look-ahead decides whether to stay in this encodation. At the end,
 * finish rewinds pos and may write codeword 254 before handing back to encodation 0.
 */
package unnamed;

public final class Code93Encoder extends TripletEncoder {

    @Override
    public int getGroupSize() {
        return 3;
    }

    @Override
    public void encode(EncodingState encoderContext) {
        StringBuilder buffer = new StringBuilder();
        while (encoderContext.hasMoreCharacters()) {
            char c = encoderContext.getCurrentChar();
            encoderContext.pos++;
            encodeChar(c, buffer);
            // Fires each time three values have built up, since every character adds exactly one
            // value.
            if (buffer.length() % 3 == 0) {
                TripletEncoder.writeNextTriplet(encoderContext, buffer);
                // leave this encodation when the look-ahead picks another one
                if (EncodationHelper.lookAheadTest(encoderContext.getMessage(),
                        encoderContext.pos, getGroupSize()) != getGroupSize()) {
                    encoderContext.signalEncoderChange(0);
                    break;
                }
            }
        }
        finish(encoderContext, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        switch (c) {
            case ' ':
                sb.append((char) 3);
                break;
            case '*':
                sb.append((char) 1);
                break;
            case '>':
                sb.append((char) 2);
                break;
            case '\r':
                sb.append((char) 0);
                break;
            default:
                // Digits map to 4..13 and capital letters to 14..39, e.g. '9' (57) becomes 13 and
                // 'A' (65) becomes 14; any other character goes to
                // EncodationHelper.illegalCharacter.
                if (c >= '0' && c <= '9') {
                    sb.append((char) (c - 44));
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append((char) (c - 51));
                } else {
                    EncodationHelper.illegalCharacter(c);
                }
        }
        return 1;
    }

    @Override
    public void finish(EncodingState encoderContext, StringBuilder buffer) {
        encoderContext.updateSymbolInfo();
        int available = encoderContext.getSymbolInfo().getDataCapacity() - encoderContext.getCodewordCount();
        int count = buffer.length();
        // Steps pos back by the number of values still in the buffer, one per consumed character.
        encoderContext.pos -= count;
        // Skips codeword 254 only when the remaining characters and the available capacity are
        // equal and both at most 1, such as 0 and 0 or 1 and 1.
        if (encoderContext.getRemainingCharacters() > 1 || available > 1 || encoderContext.getRemainingCharacters() != available) {
            encoderContext.writeCodeword((char) 254);
        }
        if (encoderContext.getNewEncoding() < 0) {
            encoderContext.signalEncoderChange(0);
        }
    }

}
