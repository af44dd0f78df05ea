/*
 * Applies a fixed, branch-free boolean circuit to the fields of a shared CipherState: the
 * constructor stores a reference to that state, and each transform call rewrites many of its
 * fields in place using only bitwise AND, OR, XOR and NOT. No shifts or arithmetic appear, so bit
 * i of every result depends only on bit i of its operands, and all bit positions are evaluated in
 * parallel and independently. Many fields serve both as inputs and as scratch slots that are
 * overwritten partway through, so statement order is part of the function: each step relies on the
 * value a field holds at that exact point. The state is not reset between calls, so one call's
 * results are the next call's inputs.
 */
package unnamed;

/**
 * One step of a bitsliced boolean circuit. It updates the shared cipher state in place;
 * the byte array arguments are not read or written.
 */
final class BitslicedRound2 implements BlockTransform {

    /**
     * This is the one state object the circuit reads and writes. Every call changes it, so two
     * threads must not call transform on the same instance or share one CipherState at the same
     * time.
     */
    private CipherState cipherState;

    /**
     * Keeps the given state by reference rather than a copy, so changes made through any other
     * holder of the same CipherState are seen by transform, and the other way round. A null
     * argument is accepted here and fails with a NullPointerException only at the first field
     * access inside transform.
     */
    BitslicedRound2(CipherState cipherState) {
        this.cipherState = cipherState;
    }

    /**
     * Works only through the stored CipherState, evaluating the circuit once per bit position of
     * its fields in a single pass with no loops or branches.
     */
    @Override
    public final void transform(byte[] block, byte[] transformedBlock) {
        // Builds b in four steps: (A AND ao) XOR bJ, then OR Q, then clears the bits set in bu.
        // Four-lane example with A=1100, ao=1010, bJ=0110, Q=0001, bu=0100 gives 1000, 1110, 1111,
        // 1011. This must come first because it reads the incoming bJ, which is overwritten below.
        cipherState.b = (cipherState.A & cipherState.ao);
        cipherState.b = (cipherState.bJ ^ cipherState.b);
        cipherState.b = (cipherState.b | cipherState.Q);
        cipherState.b = (cipherState.b & ~cipherState.bu);
        // cv takes Y XOR (A AND NOT e). bO absorbs cv in place, and b then absorbs the new bO, so
        // b ends as the first result XOR cv XOR the incoming bO.
        cipherState.cv = (cipherState.A & ~cipherState.e);
        cipherState.cv = (cipherState.Y ^ cipherState.cv);
        cipherState.bO = (cipherState.cv ^ cipherState.bO);
        cipherState.b = (cipherState.bO ^ cipherState.b);
        // cz is rewritten from its own incoming value as cC XOR (A AND NOT cz). bI absorbs it, and
        // cs absorbs the new bI, so cs gains cz XOR the incoming bI. bI must not be overwritten
        // until cs has read it.
        cipherState.cz = (cipherState.A & ~cipherState.cz);
        cipherState.cz = (cipherState.cC ^ cipherState.cz);
        cipherState.bI = (cipherState.cz ^ cipherState.bI);
        cipherState.cs = (cipherState.bI ^ cipherState.cs);
        // From here bI is a scratch slot holding ao XOR (A AND NOT e), which aW and then bS
        // absorb. ao is overwritten in the f block below, so this step needs ao's incoming value.
        cipherState.bI = (cipherState.A & ~cipherState.e);
        cipherState.bI = (cipherState.ao ^ cipherState.bI);
        cipherState.aW = (cipherState.bI ^ cipherState.aW);
        cipherState.bS = (cipherState.aW ^ cipherState.bS);
        // aW now holds A AND NOT Y. S absorbs it and am absorbs the new S, so am gains (A AND NOT
        // Y) XOR the incoming S.
        cipherState.aW = (cipherState.A & ~cipherState.Y);
        cipherState.S = (cipherState.aW ^ cipherState.S);
        cipherState.am = (cipherState.S ^ cipherState.am);
        // bJ passes through two forms: cy XOR (A AND bJ), which cm absorbs, and then at XOR (Q AND
        // that value). cy and at are read here before the f block reuses them as scratch, so these
        // steps cannot move after it.
        cipherState.bJ = (cipherState.A & cipherState.bJ);
        cipherState.bJ = (cipherState.cy ^ cipherState.bJ);
        cipherState.cm = (cipherState.bJ ^ cipherState.cm);
        cipherState.bJ = (cipherState.Q & cipherState.bJ);
        cipherState.bJ = (cipherState.at ^ cipherState.bJ);
        // cE is computed as cm XOR (bu OR (bx XOR (Q AND NOT (cE XOR A)))), using the cm just
        // updated above. One-lane example with cE=1, A=1, Q=1, bx=0, bu=0, cm=1: cE XOR A is 0, Q
        // AND NOT 0 is 1, XOR bx is 1, OR bu is 1, XOR cm is 0.
        cipherState.cE = (cipherState.cE ^ cipherState.A);
        cipherState.cE = (cipherState.Q & ~cipherState.cE);
        cipherState.cE = (cipherState.bx ^ cipherState.cE);
        cipherState.cE = (cipherState.bu | cipherState.cE);
        cipherState.cE = (cipherState.cm ^ cipherState.cE);
        // These four XORs chain, so f ends as the XOR of the incoming f, aE, aX, by and bs. After
        // this, aE, aX, by and bs are reused as scratch for terms of the new f.
        cipherState.by = (cipherState.bs ^ cipherState.by);
        cipherState.aX = (cipherState.by ^ cipherState.aX);
        cipherState.aE = (cipherState.aX ^ cipherState.aE);
        cipherState.f = (cipherState.aE ^ cipherState.f);
        // aE starts as v OR f, and aX as L OR v OR f. by becomes (v OR f) AND NOT v, which equals
        // f AND NOT v. aE is then replaced by f XOR ((v OR f) AND NOT L), after aX and by have
        // read its first form.
        cipherState.aE = (cipherState.v | cipherState.f);
        cipherState.aX = (cipherState.L | cipherState.aE);
        cipherState.by = (cipherState.aE & ~cipherState.v);
        cipherState.aE = (cipherState.aE & ~cipherState.L);
        cipherState.aE = (cipherState.f ^ cipherState.aE);
        // bs = f AND v is the shared product for the next steps. cm becomes by XOR (L OR bs) and
        // cj absorbs it; the earlier cm has already been used by cE above.
        cipherState.bs = (cipherState.f & cipherState.v);
        cipherState.cm = (cipherState.L | cipherState.bs);
        cipherState.cm = (cipherState.by ^ cipherState.cm);
        cipherState.cj = (cipherState.cm ^ cipherState.cj);
        // These steps reduce to simpler forms: by = bs XOR (L OR bs) equals L AND NOT bs, and cy =
        // D AND NOT (bs XOR (bs AND NOT L)) equals D AND NOT (bs AND L). Lane check with bs=1,
        // L=1, D=1: by is 0 and cy is 0.
        cipherState.by = (cipherState.L | cipherState.bs);
        cipherState.by = (cipherState.bs ^ cipherState.by);
        cipherState.bx = (cipherState.bs & ~cipherState.L);
        cipherState.at = (cipherState.L | cipherState.bs);
        cipherState.at = (cipherState.D & cipherState.at);
        cipherState.cy = (cipherState.bs & ~cipherState.L);
        cipherState.cy = (cipherState.bs ^ cipherState.cy);
        cipherState.cy = (cipherState.D & ~cipherState.cy);
        // bs is reused for bY AND NOT f, computed from the updated f. X becomes br OR (bs XOR
        // incoming X), and S becomes (bs XOR (H AND NOT bs)) AND NOT br, which equals (bs OR H)
        // AND NOT br.
        cipherState.bs = (cipherState.bY & ~cipherState.f);
        cipherState.X = (cipherState.bs ^ cipherState.X);
        cipherState.X = (cipherState.br | cipherState.X);
        cipherState.S = (cipherState.H & ~cipherState.bs);
        cipherState.S = (cipherState.bs ^ cipherState.S);
        cipherState.S = (cipherState.S & ~cipherState.br);
        // aW briefly holds f XOR (H AND NOT bs) so that X can absorb it, and is then reset to H
        // AND NOT bs. That reset value is the one the aN step further down XORs into, so X must
        // take the first form before the reset.
        cipherState.aW = (cipherState.H & ~cipherState.bs);
        cipherState.aW = (cipherState.f ^ cipherState.aW);
        cipherState.X = (cipherState.aW ^ cipherState.X);
        cipherState.aW = (cipherState.H & ~cipherState.bs);
        // bI = f OR bs equals f OR bY, because bs is bY AND NOT f. C absorbs it and cz takes bI
        // XOR H. bI is then narrowed to bs XOR (H AND bI), and ao and cC are the two forms with br
        // masked out.
        cipherState.bI = (cipherState.f | cipherState.bs);
        cipherState.ao = (cipherState.bI & ~cipherState.br);
        cipherState.C = (cipherState.bI ^ cipherState.C);
        cipherState.cz = (cipherState.bI ^ cipherState.H);
        cipherState.bI = (cipherState.H & cipherState.bI);
        cipherState.bI = (cipherState.bs ^ cipherState.bI);
        cipherState.cC = (cipherState.bI & ~cipherState.br);
        // bO = H AND NOT f feeds cv here and is read again when X is rebuilt further down; it is
        // not reassigned in between. cv becomes Z OR (cz XOR (br OR bO)) while cz still holds bI
        // XOR H.
        cipherState.bO = (cipherState.H & ~cipherState.f);
        cipherState.cv = (cipherState.br | cipherState.bO);
        cipherState.cv = (cipherState.cz ^ cipherState.cv);
        cipherState.cv = (cipherState.Z | cipherState.cv);
        // cz is now f XOR v, the shared input to the products with L, D and aG that follow. aa = f
        // XOR (cz AND NOT L).
        cipherState.cz = (cipherState.f ^ cipherState.v);
        cipherState.aa = (cipherState.cz & ~cipherState.L);
        cipherState.aa = (cipherState.f ^ cipherState.aa);
        // ck = aG AND NOT (aE XOR (D AND NOT cz)), using the aE formed above from f, v and L. aE
        // is overwritten a few steps later, so this step must come first.
        cipherState.ck = (cipherState.D & ~cipherState.cz);
        cipherState.ck = (cipherState.aE ^ cipherState.ck);
        cipherState.ck = (cipherState.aG & ~cipherState.ck);
        // aX, which held L OR v OR f, becomes aa XOR (D AND NOT (cz XOR aX)). aa is then rebuilt
        // as v XOR (cz AND NOT L), replacing the f-based form that aX has just used.
        cipherState.aX = (cipherState.cz ^ cipherState.aX);
        cipherState.aX = (cipherState.D & ~cipherState.aX);
        cipherState.aX = (cipherState.aa ^ cipherState.aX);
        cipherState.aa = (cipherState.cz & ~cipherState.L);
        cipherState.aa = (cipherState.v ^ cipherState.aa);
        // aE becomes cj XOR (aG AND (f XOR (D AND NOT aa))), with cj as updated from cm above. The
        // next three steps turn aa into aG AND NOT (by XOR (D AND NOT aa)), which needs by to
        // still hold L AND NOT bs.
        cipherState.aE = (cipherState.D & ~cipherState.aa);
        cipherState.aE = (cipherState.f ^ cipherState.aE);
        cipherState.aE = (cipherState.aG & cipherState.aE);
        cipherState.aE = (cipherState.cj ^ cipherState.aE);
        cipherState.aa = (cipherState.D & ~cipherState.aa);
        cipherState.aa = (cipherState.by ^ cipherState.aa);
        cipherState.aa = (cipherState.aG & ~cipherState.aa);
        // by is rebuilt as aX XOR (aG AND (cm XOR (D AND NOT cz))) and then split on br: aX takes
        // br OR by and by keeps by AND br. The OR must be taken before by is narrowed.
        cipherState.by = (cipherState.D & ~cipherState.cz);
        cipherState.by = (cipherState.cm ^ cipherState.by);
        cipherState.by = (cipherState.aG & cipherState.by);
        cipherState.by = (cipherState.aX ^ cipherState.by);
        cipherState.aX = (cipherState.br | cipherState.by);
        cipherState.by = (cipherState.by & cipherState.br);
        // bx, which held bs AND NOT L, absorbs cz; cy, which held D AND NOT (bs AND L), absorbs
        // the new bx; ck absorbs cy. ck is then used twice with br, in an OR for cy and in an AND
        // for ci, and keeps one value between the two uses.
        cipherState.bx = (cipherState.cz ^ cipherState.bx);
        cipherState.cy = (cipherState.bx ^ cipherState.cy);
        cipherState.ck = (cipherState.cy ^ cipherState.ck);
        cipherState.cy = (cipherState.br | cipherState.ck);
        cipherState.cy = (cipherState.aE ^ cipherState.cy);
        // be absorbs aE XOR (br OR ck), and cy is reassigned to aP XOR the updated be. This be is
        // read again by many bC-based products further down.
        cipherState.be = (cipherState.cy ^ cipherState.be);
        cipherState.cy = (cipherState.aP ^ cipherState.be);
        cipherState.ck = (cipherState.br & cipherState.ck);
        cipherState.ck = (cipherState.aE ^ cipherState.ck);
        // ci absorbs aE XOR (br AND ck) and then acts as a selector against M and other fields. P
        // gains bB XOR (ci AND bp), using the incoming bp and bB, which are overwritten right
        // after with ci XOR M and M AND ci.
        cipherState.ci = (cipherState.ck ^ cipherState.ci);
        cipherState.bp = (cipherState.ci & cipherState.bp);
        cipherState.bp = (cipherState.bB ^ cipherState.bp);
        cipherState.P = (cipherState.bp ^ cipherState.P);
        cipherState.bp = (cipherState.ci ^ cipherState.M);
        cipherState.bB = (cipherState.M & cipherState.ci);
        // g and ag are each rewritten from their own incoming value masked by ci before being
        // reset to M AND NOT ci and M AND ci. cr is read into g before it also becomes M AND NOT
        // ci, so after this block g equals cr and bB equals ag.
        cipherState.g = (cipherState.ci & ~cipherState.g);
        cipherState.g = (cipherState.cr ^ cipherState.g);
        cipherState.aG = (cipherState.g ^ cipherState.aG);
        cipherState.g = (cipherState.M & ~cipherState.ci);
        cipherState.cr = (cipherState.M & ~cipherState.ci);
        cipherState.ag = (cipherState.ci & ~cipherState.ag);
        cipherState.ag = (cipherState.cq ^ cipherState.ag);
        cipherState.F = (cipherState.ag ^ cipherState.F);
        cipherState.ag = (cipherState.M & cipherState.ci);
        // aF ends as (incoming aF AND NOT ci) XOR cq XOR bY, where bY still holds its incoming
        // value because it is first rewritten further down.
        cipherState.aF = (cipherState.aF & ~cipherState.ci);
        cipherState.aF = (cipherState.cq ^ cipherState.aF);
        cipherState.aF = (cipherState.aF ^ cipherState.bY);
        cipherState.at = (cipherState.bx ^ cipherState.at);
        cipherState.aa = (cipherState.at ^ cipherState.aa);
        cipherState.aX = (cipherState.aa ^ cipherState.aX);
        cipherState.I = (cipherState.aX ^ cipherState.I);
        cipherState.bS = (cipherState.I & cipherState.bS);
        cipherState.bS = (cipherState.aq ^ cipherState.bS);
        cipherState.cf = (cipherState.bS ^ cipherState.cf);
        cipherState.cs = (cipherState.I & cipherState.cs);
        cipherState.cs = (cipherState.cE ^ cipherState.cs);
        cipherState.h = (cipherState.cs ^ cipherState.h);
        cipherState.am = (cipherState.I & ~cipherState.am);
        cipherState.am = (cipherState.aw ^ cipherState.am);
        cipherState.V = (cipherState.am ^ cipherState.V);
        // am, aw, cs and cE all start as V AND F. Each absorbs a different term later in the N
        // block before it is read, so they diverge within this call.
        cipherState.am = (cipherState.V & cipherState.F);
        cipherState.aw = (cipherState.V & cipherState.F);
        cipherState.cs = (cipherState.V & cipherState.F);
        cipherState.cE = (cipherState.V & cipherState.F);
        // v absorbs b XOR (I AND NOT bJ), where b still holds the value built at the start of the
        // call. bJ is then reset to aG OR v and kept until it absorbs f AND v much later.
        cipherState.bJ = (cipherState.I & ~cipherState.bJ);
        cipherState.bJ = (cipherState.b ^ cipherState.bJ);
        cipherState.v = (cipherState.bJ ^ cipherState.v);
        cipherState.bJ = (cipherState.aG | cipherState.v);
        // by, which held by AND br, absorbs aa and bT absorbs the result. bT is the selector for
        // the block below, in which c acts as a second mask.
        cipherState.by = (cipherState.aa ^ cipherState.by);
        cipherState.bT = (cipherState.by ^ cipherState.bT);
        // In this block bk, ai, aQ, ae, cp, aY, cl, aT, bG, cB and t are each read at their
        // incoming values and combined with bT before being reused. The order of reads and writes
        // inside the block decides which version each step sees.
        cipherState.bk = (cipherState.bk & cipherState.bT);
        cipherState.bk = (cipherState.cp ^ cipherState.bk);
        cipherState.ai = (cipherState.ai & cipherState.bT);
        cipherState.ai = (cipherState.aT ^ cipherState.ai);
        cipherState.ai = (cipherState.ai & ~cipherState.c);
        cipherState.ai = (cipherState.bk ^ cipherState.ai);
        // bk is rebuilt from ct XOR (bT AND NOT aD), widened by c, and later absorbs the updated
        // cp. The first bk form has already gone into ai, so bk is free here.
        cipherState.bk = (cipherState.bT & ~cipherState.aD);
        cipherState.bk = (cipherState.ct ^ cipherState.bk);
        cipherState.bk = (cipherState.bk | cipherState.c);
        cipherState.ct = (cipherState.bT & ~cipherState.bM);
        cipherState.ct = (cipherState.t ^ cipherState.ct);
        cipherState.ct = (cipherState.ct | cipherState.c);
        cipherState.aQ = (cipherState.bT & ~cipherState.aQ);
        cipherState.aQ = (cipherState.bM ^ cipherState.aQ);
        cipherState.aQ = (cipherState.c & cipherState.aQ);
        cipherState.ae = (cipherState.ae & cipherState.bT);
        cipherState.ae = (cipherState.O ^ cipherState.ae);
        // cp becomes aD XOR (bT OR incoming cp). Both bk and aQ then absorb this updated cp, so it
        // must come after their partial forms and before those XORs.
        cipherState.cp = (cipherState.bT | cipherState.cp);
        cipherState.cp = (cipherState.aD ^ cipherState.cp);
        cipherState.bk = (cipherState.cp ^ cipherState.bk);
        cipherState.aQ = (cipherState.cp ^ cipherState.aQ);
        cipherState.aY = (cipherState.aY ^ cipherState.bT);
        cipherState.ct = (cipherState.aY ^ cipherState.ct);
        cipherState.cl = (cipherState.bT & cipherState.cl);
        cipherState.cl = (cipherState.aT ^ cipherState.cl);
        cipherState.cl = (cipherState.cl | cipherState.c);
        cipherState.cl = (cipherState.ae ^ cipherState.cl);
        // ae is rebuilt as (aR XOR (bT AND NOT aT)) XOR (c OR (t AND NOT bT)) using the incoming
        // t. The earlier ae form has already gone into cl, so ae can be reused.
        cipherState.ae = (cipherState.t & ~cipherState.bT);
        cipherState.ae = (cipherState.c | cipherState.ae);
        cipherState.aT = (cipherState.bT & ~cipherState.aT);
        cipherState.aT = (cipherState.aR ^ cipherState.aT);
        cipherState.ae = (cipherState.aT ^ cipherState.ae);
        // aT is reused for (au XOR (bT AND NOT y)) AND NOT c and then XORed with t after t absorbs
        // bT. This must follow the ae step, which still needs the incoming t.
        cipherState.aT = (cipherState.bT & ~cipherState.y);
        cipherState.aT = (cipherState.au ^ cipherState.aT);
        cipherState.aT = (cipherState.aT & ~cipherState.c);
        cipherState.t = (cipherState.t ^ cipherState.bT);
        cipherState.aT = (cipherState.t ^ cipherState.aT);
        // bG ends as (cD XOR (bT AND cB)) XOR (c OR (cc XOR (bT AND NOT bG))), all from incoming
        // values. cB, cD and cc are reused right after for H and f terms.
        cipherState.bG = (cipherState.bT & ~cipherState.bG);
        cipherState.bG = (cipherState.cc ^ cipherState.bG);
        cipherState.bG = (cipherState.c | cipherState.bG);
        cipherState.cB = (cipherState.bT & cipherState.cB);
        cipherState.cB = (cipherState.cD ^ cipherState.cB);
        cipherState.bG = (cipherState.cB ^ cipherState.bG);
        // A second round of H and f terms starts here. cB and cD both begin as H AND NOT f; cD
        // then becomes (bs XOR cD) AND NOT br with bs still bY AND NOT f, and later absorbs aR, Z
        // and X.
        cipherState.cB = (cipherState.H & ~cipherState.f);
        cipherState.cD = (cipherState.H & ~cipherState.f);
        cipherState.cD = (cipherState.bs ^ cipherState.cD);
        cipherState.cD = (cipherState.cD & ~cipherState.br);
        // cc = bY OR f gives three identical starts of H AND NOT cc in t, au and bs. au absorbs
        // the old bs before bs is replaced by cc XOR (H AND NOT cc), which equals cc OR H. cc is
        // then reset to bY AND f.
        cipherState.cc = (cipherState.bY | cipherState.f);
        cipherState.t = (cipherState.H & ~cipherState.cc);
        cipherState.au = (cipherState.H & ~cipherState.cc);
        cipherState.au = (cipherState.bs ^ cipherState.au);
        cipherState.bs = (cipherState.H & ~cipherState.cc);
        cipherState.bs = (cipherState.cc ^ cipherState.bs);
        cipherState.cc = (cipherState.bY & cipherState.f);
        // aR = f AND NOT bY. cD absorbs aR, is ORed with Z and XORed with X, so X must still hold
        // the br-based value formed earlier at this point.
        cipherState.aR = (cipherState.f & ~cipherState.bY);
        cipherState.cD = (cipherState.aR ^ cipherState.cD);
        cipherState.cD = (cipherState.Z | cipherState.cD);
        cipherState.cD = (cipherState.X ^ cipherState.cD);
        // X is rebuilt as Z OR (bO XOR (br AND NOT (aR XOR (H AND NOT aR)))), where aR XOR (H AND
        // NOT aR) equals aR OR H. bO is still H AND NOT f here.
        cipherState.X = (cipherState.H & ~cipherState.aR);
        cipherState.X = (cipherState.aR ^ cipherState.X);
        cipherState.X = (cipherState.br & ~cipherState.X);
        cipherState.X = (cipherState.bO ^ cipherState.X);
        cipherState.X = (cipherState.Z | cipherState.X);
        // bO becomes f AND NOT aR, which equals f AND bY because aR is f AND NOT bY. aY starts as
        // br OR bO, and aN absorbs bO before cv absorbs aN.
        cipherState.bO = (cipherState.f & ~cipherState.aR);
        cipherState.aY = (cipherState.br | cipherState.bO);
        cipherState.aN = (cipherState.bO ^ cipherState.aN);
        cipherState.cv = (cipherState.aN ^ cipherState.cv);
        // aN is reused for aR XOR (H AND aR), which equals aR AND NOT H. It feeds cp and ao, and
        // bO is then rebuilt as bI XOR (br OR aN) for cp.
        cipherState.aN = (cipherState.H & cipherState.aR);
        cipherState.aN = (cipherState.aR ^ cipherState.aN);
        cipherState.cp = (cipherState.aN & cipherState.br);
        cipherState.cp = (cipherState.bO ^ cipherState.cp);
        cipherState.cp = (cipherState.Z | cipherState.cp);
        cipherState.ao = (cipherState.aN ^ cipherState.ao);
        cipherState.ao = (cipherState.Z | cipherState.ao);
        cipherState.bO = (cipherState.br | cipherState.aN);
        cipherState.bO = (cipherState.bI ^ cipherState.bO);
        cipherState.cp = (cipherState.bO ^ cipherState.cp);
        // aY becomes (aN XOR (br OR (f AND bY))) AND NOT Z. aN is then reset to bY XOR f, and aW,
        // still H AND NOT bs, absorbs it.
        cipherState.aY = (cipherState.aN ^ cipherState.aY);
        cipherState.aY = (cipherState.aY & ~cipherState.Z);
        cipherState.aN = (cipherState.bY ^ cipherState.f);
        cipherState.aW = (cipherState.aN ^ cipherState.aW);
        cipherState.aW = (cipherState.aW & ~cipherState.br);
        cipherState.aW = (cipherState.bs ^ cipherState.aW);
        cipherState.aY = (cipherState.aW ^ cipherState.aY);
        cipherState.aY = (cipherState.bt & ~cipherState.aY);
        cipherState.aY = (cipherState.cp ^ cipherState.aY);
        cipherState.bF = (cipherState.aY ^ cipherState.bF);
        // aY becomes bb OR (A AND bF AND NOT I). cp is reused for k XOR bF and is read up to the
        // bG chain below. bO holds k AND NOT bF until it is reset to bk XOR A.
        cipherState.aY = (cipherState.A & cipherState.bF);
        cipherState.aY = (cipherState.aY & ~cipherState.I);
        cipherState.aY = (cipherState.bb | cipherState.aY);
        cipherState.cp = (cipherState.k ^ cipherState.bF);
        cipherState.aW = (cipherState.A & cipherState.cp);
        cipherState.bs = (cipherState.cp ^ cipherState.A);
        cipherState.bO = (cipherState.k & ~cipherState.bF);
        cipherState.bI = (cipherState.A & cipherState.bO);
        cipherState.bI = (cipherState.k ^ cipherState.bI);
        // aD = bb OR (k XOR (bI OR I)), where bI is k XOR (A AND bO). aD later absorbs cl and then
        // becomes part of bG.
        cipherState.aD = (cipherState.bI | cipherState.I);
        cipherState.aD = (cipherState.k ^ cipherState.aD);
        cipherState.aD = (cipherState.bb | cipherState.aD);
        // bM begins as A AND bO and is read by by and aa before it is narrowed by I. The final bM
        // is aa XOR ((A XOR (I AND bM)) AND NOT bb).
        cipherState.bM = (cipherState.A & cipherState.bO);
        cipherState.by = (cipherState.I & ~cipherState.bM);
        cipherState.by = (cipherState.k ^ cipherState.by);
        cipherState.aa = (cipherState.I & ~cipherState.bM);
        cipherState.aa = (cipherState.cp ^ cipherState.aa);
        cipherState.bM = (cipherState.I & cipherState.bM);
        cipherState.bM = (cipherState.A ^ cipherState.bM);
        cipherState.bM = (cipherState.bM & ~cipherState.bb);
        cipherState.bM = (cipherState.aa ^ cipherState.bM);
        cipherState.aa = (cipherState.A & ~cipherState.bO);
        cipherState.aa = (cipherState.bF ^ cipherState.aa);
        cipherState.b = (cipherState.A & ~cipherState.bF);
        cipherState.b = (cipherState.bF ^ cipherState.b);
        cipherState.bS = (cipherState.b & ~cipherState.I);
        cipherState.bS = (cipherState.A ^ cipherState.bS);
        cipherState.bS = (cipherState.bb | cipherState.bS);
        cipherState.b = (cipherState.b & ~cipherState.I);
        // L absorbs aQ XOR (bF AND NOT ct), where ct and aQ come from the bT block. Right after,
        // ct and aQ are reused for h XOR L and h AND L, so this order is fixed.
        cipherState.ct = (cipherState.bF & ~cipherState.ct);
        cipherState.ct = (cipherState.aQ ^ cipherState.ct);
        cipherState.L = (cipherState.ct ^ cipherState.L);
        cipherState.ct = (cipherState.h ^ cipherState.L);
        cipherState.aQ = (cipherState.h & cipherState.L);
        // The derived terms reduce: aq = L AND NOT (h AND L) equals L AND NOT h, the same value as
        // aX; at = h OR L, and bx = at AND NOT L equals h AND NOT L, the same value as cq. These
        // pairs feed different later steps.
        cipherState.aq = (cipherState.L & ~cipherState.aQ);
        cipherState.aX = (cipherState.L & ~cipherState.h);
        cipherState.at = (cipherState.h | cipherState.L);
        cipherState.bx = (cipherState.at & ~cipherState.L);
        cipherState.cq = (cipherState.h & ~cipherState.L);
        // aL absorbs bk XOR (bF AND NOT cl); cl and bk are then reused at once for A, bF and k
        // terms.
        cipherState.cl = (cipherState.bF & ~cipherState.cl);
        cipherState.cl = (cipherState.bk ^ cipherState.cl);
        cipherState.aL = (cipherState.cl ^ cipherState.aL);
        // cl becomes I AND (bO XOR (A AND bF AND k)) and is later XORed with bO after bO is reset
        // to bk XOR A. bk holds k OR bF for ck, bO and aW.
        cipherState.cl = (cipherState.bF & cipherState.k);
        cipherState.cl = (cipherState.A & cipherState.cl);
        cipherState.cl = (cipherState.bO ^ cipherState.cl);
        cipherState.cl = (cipherState.I & cipherState.cl);
        cipherState.bk = (cipherState.k | cipherState.bF);
        cipherState.ck = (cipherState.A & ~cipherState.bk);
        cipherState.ck = (cipherState.bO ^ cipherState.ck);
        cipherState.ck = (cipherState.ck & ~cipherState.I);
        // aD absorbs cl here and waits for the bG chain. aW becomes bI XOR ((bk XOR aW) OR I),
        // starting from aW's value A AND cp.
        cipherState.bO = (cipherState.bk ^ cipherState.A);
        cipherState.cl = (cipherState.bO ^ cipherState.cl);
        cipherState.aD = (cipherState.cl ^ cipherState.aD);
        cipherState.aW = (cipherState.bk ^ cipherState.aW);
        cipherState.aW = (cipherState.aW | cipherState.I);
        cipherState.aW = (cipherState.bI ^ cipherState.aW);
        // ap absorbs bG XOR (bF AND NOT ai), using ai and bG from the bT block; both are then
        // reused as scratch.
        cipherState.ai = (cipherState.bF & ~cipherState.ai);
        cipherState.ai = (cipherState.bG ^ cipherState.ai);
        cipherState.ap = (cipherState.ai ^ cipherState.ap);
        // ai becomes I AND NOT (A AND NOT bF) and is completed much later with cl and bb terms. bG
        // is built through bb and c masks and combined with aD before bE absorbs it.
        cipherState.ai = (cipherState.A & ~cipherState.bF);
        cipherState.ai = (cipherState.I & ~cipherState.ai);
        cipherState.bG = (cipherState.A & cipherState.bF);
        cipherState.bG = (cipherState.cp ^ cipherState.bG);
        cipherState.bG = (cipherState.bG | cipherState.I);
        cipherState.bG = (cipherState.k ^ cipherState.bG);
        cipherState.bG = (cipherState.bG & ~cipherState.bb);
        cipherState.bG = (cipherState.aW ^ cipherState.bG);
        cipherState.bG = (cipherState.c & ~cipherState.bG);
        cipherState.bG = (cipherState.aD ^ cipherState.bG);
        cipherState.bE = (cipherState.bG ^ cipherState.bE);
        // p absorbs ae XOR (bF AND NOT aT), using ae and aT from the bT block. aT then becomes bF
        // AND NOT k, so bF AND NOT aT equals bF AND k in the new ae chain, which ends masked by c.
        cipherState.aT = (cipherState.bF & ~cipherState.aT);
        cipherState.aT = (cipherState.ae ^ cipherState.aT);
        cipherState.p = (cipherState.aT ^ cipherState.p);
        cipherState.aT = (cipherState.bF & ~cipherState.k);
        cipherState.ae = (cipherState.bF & ~cipherState.aT);
        cipherState.ae = (cipherState.I & ~cipherState.ae);
        cipherState.ae = (cipherState.bb | cipherState.ae);
        cipherState.ae = (cipherState.by ^ cipherState.ae);
        cipherState.ae = (cipherState.c & ~cipherState.ae);
        // b, which held (A OR bF) AND NOT I, absorbs aT and passes through bb, ck and c masks; N
        // then absorbs bM XOR that value.
        cipherState.b = (cipherState.aT ^ cipherState.b);
        cipherState.b = (cipherState.bb | cipherState.b);
        cipherState.b = (cipherState.ck ^ cipherState.b);
        cipherState.b = (cipherState.c & cipherState.b);
        cipherState.b = (cipherState.bM ^ cipherState.b);
        cipherState.N = (cipherState.b ^ cipherState.N);
        // With N updated, this block builds terms of N, F, V, h, p and aL. b = N AND F is shared
        // by bM, ck, aE and cA, and is reused for h AND NOT N only after cA has read it.
        cipherState.b = (cipherState.N & cipherState.F);
        cipherState.bM = (cipherState.V & cipherState.b);
        cipherState.bM = (cipherState.N ^ cipherState.bM);
        cipherState.bM = (cipherState.aL & ~cipherState.bM);
        cipherState.ck = (cipherState.V & cipherState.b);
        cipherState.by = (cipherState.V & ~cipherState.N);
        cipherState.by = (cipherState.F ^ cipherState.by);
        cipherState.by = (cipherState.by | cipherState.aL);
        cipherState.bG = (cipherState.N & cipherState.h);
        cipherState.aD = (cipherState.h & ~cipherState.bG);
        // cE, which held V AND F, absorbs N and becomes a shared term for aV and cm below before
        // being reset to N OR h.
        cipherState.cE = (cipherState.N ^ cipherState.cE);
        cipherState.aW = (cipherState.V & ~cipherState.N);
        cipherState.cp = (cipherState.N & ~cipherState.h);
        // cl = F XOR N feeds V AND NOT cl in bO, aE and cj, V AND cl in cz and cm, and the XOR
        // into aw and cw. It is not reassigned until the A AND aT step below.
        cipherState.cl = (cipherState.F ^ cipherState.N);
        cipherState.bO = (cipherState.V & ~cipherState.cl);
        cipherState.bO = (cipherState.F ^ cipherState.bO);
        cipherState.bO = (cipherState.aL & cipherState.bO);
        cipherState.bO = (cipherState.N ^ cipherState.bO);
        cipherState.aE = (cipherState.V & ~cipherState.cl);
        cipherState.aE = (cipherState.b ^ cipherState.aE);
        cipherState.aE = (cipherState.aE & ~cipherState.aL);
        cipherState.cz = (cipherState.V & cipherState.cl);
        cipherState.cm = (cipherState.V & cipherState.cl);
        cipherState.aw = (cipherState.cl ^ cipherState.aw);
        cipherState.aw = (cipherState.aw & ~cipherState.aL);
        cipherState.cj = (cipherState.V & ~cipherState.cl);
        // cu = N AND p. cA starts as F OR N; aW absorbs it, and it is then narrowed to b XOR (V
        // AND NOT cA) before aw and the aL-masked cA read it.
        cipherState.cu = (cipherState.N & cipherState.p);
        cipherState.cA = (cipherState.F | cipherState.N);
        cipherState.aW = (cipherState.cA ^ cipherState.aW);
        // bh and bM both take the aW just built; bM becomes aW XOR (aL AND NOT (N XOR (V AND b))).
        cipherState.bh = (cipherState.aW | cipherState.aL);
        cipherState.bh = (cipherState.cm ^ cipherState.bh);
        cipherState.bM = (cipherState.aW ^ cipherState.bM);
        cipherState.cA = (cipherState.V & ~cipherState.cA);
        cipherState.cA = (cipherState.b ^ cipherState.cA);
        cipherState.aw = (cipherState.cA ^ cipherState.aw);
        cipherState.cA = (cipherState.aL & cipherState.cA);
        // aW is reused for F AND NOT N. It goes into cz and by, cz is reset to aW OR aL, cw takes
        // V AND NOT aW, and cs, which held V AND F, absorbs aW.
        cipherState.b = (cipherState.h & ~cipherState.N);
        cipherState.aW = (cipherState.F & ~cipherState.N);
        cipherState.cz = (cipherState.aW ^ cipherState.cz);
        cipherState.by = (cipherState.cz ^ cipherState.by);
        cipherState.cz = (cipherState.aW | cipherState.aL);
        cipherState.cw = (cipherState.V & ~cipherState.aW);
        cipherState.cs = (cipherState.aW ^ cipherState.cs);
        // aV and cs both start from cs AND NOT aL; aV then adds cE and cs adds F.
        cipherState.aV = (cipherState.cs & ~cipherState.aL);
        cipherState.aV = (cipherState.cE ^ cipherState.aV);
        cipherState.cs = (cipherState.cs & ~cipherState.aL);
        cipherState.cs = (cipherState.F ^ cipherState.cs);
        // aW OR N equals F OR N here, since aW is F AND NOT N. ch, cj and cm take their V and aL
        // masked forms from it.
        cipherState.aW = (cipherState.aW | cipherState.N);
        cipherState.ch = (cipherState.V & cipherState.aW);
        cipherState.ch = (cipherState.ch & ~cipherState.aL);
        cipherState.cj = (cipherState.aW ^ cipherState.cj);
        cipherState.cj = (cipherState.aL & cipherState.cj);
        cipherState.cj = (cipherState.cm ^ cipherState.cj);
        cipherState.cm = (cipherState.V & cipherState.aW);
        cipherState.cm = (cipherState.aW ^ cipherState.cm);
        cipherState.cm = (cipherState.cm & ~cipherState.aL);
        cipherState.cm = (cipherState.cE ^ cipherState.cm);
        // cE is now N OR h and aW becomes cE AND NOT h, which equals N AND NOT h; bj = p OR that
        // value.
        cipherState.cE = (cipherState.N | cipherState.h);
        cipherState.aW = (cipherState.cE & ~cipherState.h);
        cipherState.bj = (cipherState.p | cipherState.aW);
        // bZ = N AND NOT F is folded into ck, cw and am in turn. ck absorbs it before cA takes ck
        // in, and cw is rebuilt from V AND bZ after cz has absorbed its first form.
        cipherState.bZ = (cipherState.N & ~cipherState.F);
        cipherState.ck = (cipherState.bZ ^ cipherState.ck);
        cipherState.cA = (cipherState.ck ^ cipherState.cA);
        cipherState.ck = (cipherState.ck & ~cipherState.aL);
        cipherState.ck = (cipherState.N ^ cipherState.ck);
        cipherState.cw = (cipherState.bZ ^ cipherState.cw);
        cipherState.cz = (cipherState.cw ^ cipherState.cz);
        cipherState.cw = (cipherState.V & cipherState.bZ);
        cipherState.cw = (cipherState.cl ^ cipherState.cw);
        cipherState.ch = (cipherState.cw ^ cipherState.ch);
        // am, which held V AND F, absorbs bZ and is split into two aL-masked forms: cw gets bZ XOR
        // (am AND NOT aL) and am keeps V XOR (am AND NOT aL). bZ is then reset to N XOR h.
        cipherState.am = (cipherState.bZ ^ cipherState.am);
        cipherState.cw = (cipherState.am & ~cipherState.aL);
        cipherState.cw = (cipherState.bZ ^ cipherState.cw);
        cipherState.am = (cipherState.am & ~cipherState.aL);
        cipherState.am = (cipherState.V ^ cipherState.am);
        cipherState.bZ = (cipherState.N ^ cipherState.h);
        // ai is completed from A AND aT, bb and cl = bs XOR (I AND NOT aT), where aT is bF AND NOT
        // k and bs is cp XOR A. ae then absorbs ai and H.
        cipherState.cl = (cipherState.A & cipherState.aT);
        cipherState.ai = (cipherState.cl ^ cipherState.ai);
        cipherState.ai = (cipherState.ai & ~cipherState.bb);
        cipherState.cl = (cipherState.I & ~cipherState.aT);
        cipherState.cl = (cipherState.bs ^ cipherState.cl);
        cipherState.ai = (cipherState.cl ^ cipherState.ai);
        cipherState.ae = (cipherState.ai ^ cipherState.ae);
        cipherState.ae = (cipherState.ae ^ cipherState.H);
        // aT becomes bk XOR (A AND NOT aT) and is split on I: bk takes aa XOR (I AND NOT aT) for
        // bS, and aT keeps bI XOR (I AND aT) for aY.
        cipherState.aT = (cipherState.A & ~cipherState.aT);
        cipherState.aT = (cipherState.bk ^ cipherState.aT);
        cipherState.bk = (cipherState.I & ~cipherState.aT);
        cipherState.bk = (cipherState.aa ^ cipherState.bk);
        cipherState.bS = (cipherState.bk ^ cipherState.bS);
        cipherState.bS = (cipherState.c & ~cipherState.bS);
        cipherState.aT = (cipherState.I & cipherState.aT);
        cipherState.aT = (cipherState.bI ^ cipherState.aT);
        cipherState.aY = (cipherState.aT ^ cipherState.aY);
        // T absorbs aY XOR bS, and h AND T is stored in both bS and aY. aY later absorbs aU and is
        // masked by ab, while bS is rebuilt from bV and ab; bx becomes T AND NOT bx.
        cipherState.bS = (cipherState.aY ^ cipherState.bS);
        cipherState.T = (cipherState.bS ^ cipherState.T);
        cipherState.bS = (cipherState.h & cipherState.T);
        cipherState.aY = (cipherState.h & cipherState.T);
        cipherState.bx = (cipherState.T & ~cipherState.bx);
        // t, which held H AND NOT cc, absorbs aN (bY XOR f) and cC takes it in. cB and S then
        // build X, and S is rebuilt through H, bY, Z, au and bt before u absorbs it.
        cipherState.t = (cipherState.aN ^ cipherState.t);
        cipherState.cC = (cipherState.t ^ cipherState.cC);
        cipherState.cB = (cipherState.aN ^ cipherState.cB);
        cipherState.S = (cipherState.cB ^ cipherState.S);
        cipherState.X = (cipherState.S ^ cipherState.X);
        cipherState.S = (cipherState.H & ~cipherState.aN);
        cipherState.S = (cipherState.bY ^ cipherState.S);
        cipherState.S = (cipherState.S & ~cipherState.Z);
        cipherState.S = (cipherState.au ^ cipherState.S);
        cipherState.S = (cipherState.bt & ~cipherState.S);
        cipherState.S = (cipherState.X ^ cipherState.S);
        cipherState.u = (cipherState.S ^ cipherState.u);
        // S = (e OR u) AND NOT e equals u AND NOT e. X, au, bY and cB all start as K OR S and go
        // to different later steps.
        cipherState.S = (cipherState.e | cipherState.u);
        cipherState.S = (cipherState.S & ~cipherState.e);
        cipherState.X = (cipherState.K | cipherState.S);
        cipherState.X = (cipherState.e ^ cipherState.X);
        cipherState.au = (cipherState.K | cipherState.S);
        cipherState.bY = (cipherState.K | cipherState.S);
        cipherState.cB = (cipherState.K | cipherState.S);
        // t becomes bK AND NOT (S XOR (e AND NOT u AND NOT K)). S is then reused for u AND e, and
        // aT for e AND NOT (u AND e), which equals e AND NOT u.
        cipherState.t = (cipherState.e & ~cipherState.u);
        cipherState.t = (cipherState.t & ~cipherState.K);
        cipherState.t = (cipherState.S ^ cipherState.t);
        cipherState.t = (cipherState.bK & ~cipherState.t);
        cipherState.S = (cipherState.u & cipherState.e);
        cipherState.aT = (cipherState.e & ~cipherState.S);
        cipherState.bI = (cipherState.K | cipherState.aT);
        cipherState.bI = (cipherState.S ^ cipherState.bI);
        // S is reused again for u AND NOT e. au and bk each combine it with K and bK before both
        // absorb (S AND NOT K) XOR aT; S is then reset to bK AND u.
        cipherState.S = (cipherState.u & ~cipherState.e);
        cipherState.au = (cipherState.S ^ cipherState.au);
        cipherState.au = (cipherState.bK & ~cipherState.au);
        cipherState.bk = (cipherState.S & ~cipherState.K);
        cipherState.bk = (cipherState.bK & ~cipherState.bk);
        cipherState.S = (cipherState.S & ~cipherState.K);
        cipherState.S = (cipherState.aT ^ cipherState.S);
        cipherState.au = (cipherState.S ^ cipherState.au);
        cipherState.bk = (cipherState.S ^ cipherState.bk);
        cipherState.S = (cipherState.bK & cipherState.u);
        // aT = u XOR e is the shared input for bY, X and the final aT form. bY passes through bK
        // and m masks and is split on bu: t keeps bu AND NOT bY and bY keeps bY AND NOT bu.
        cipherState.aT = (cipherState.u ^ cipherState.e);
        cipherState.bY = (cipherState.aT ^ cipherState.bY);
        cipherState.S = (cipherState.bY ^ cipherState.S);
        cipherState.bY = (cipherState.bK & cipherState.aT);
        cipherState.bY = (cipherState.X ^ cipherState.bY);
        cipherState.bY = (cipherState.bY & cipherState.m);
        cipherState.X = (cipherState.K | cipherState.aT);
        cipherState.X = (cipherState.u ^ cipherState.X);
        cipherState.t = (cipherState.X ^ cipherState.t);
        cipherState.bY = (cipherState.t ^ cipherState.bY);
        cipherState.t = (cipherState.bu & ~cipherState.bY);
        cipherState.bY = (cipherState.bY & ~cipherState.bu);
        // X is rebuilt as e XOR (K OR aT). aa becomes au XOR (m AND (cB XOR (bK AND NOT X))), and
        // t absorbs it before al does; X is read again below for bK AND NOT X.
        cipherState.X = (cipherState.K | cipherState.aT);
        cipherState.X = (cipherState.e ^ cipherState.X);
        cipherState.aa = (cipherState.bK & ~cipherState.X);
        cipherState.aa = (cipherState.cB ^ cipherState.aa);
        cipherState.aa = (cipherState.m & cipherState.aa);
        cipherState.aa = (cipherState.au ^ cipherState.aa);
        cipherState.t = (cipherState.aa ^ cipherState.t);
        cipherState.al = (cipherState.t ^ cipherState.al);
        // al now selects between pairs prepared in the N, V, F and aL block: each of cw, bM, aV,
        // cs, aE, bh, cA and am becomes one term XOR (al AND, or AND NOT, another). These results
        // are later combined under ad.
        cipherState.cw = (cipherState.al & cipherState.cw);
        cipherState.cw = (cipherState.ck ^ cipherState.cw);
        cipherState.bM = (cipherState.al & cipherState.bM);
        cipherState.bM = (cipherState.cz ^ cipherState.bM);
        cipherState.aV = (cipherState.al & ~cipherState.aV);
        cipherState.aV = (cipherState.cm ^ cipherState.aV);
        cipherState.cs = (cipherState.al & ~cipherState.cs);
        cipherState.cs = (cipherState.ch ^ cipherState.cs);
        cipherState.aE = (cipherState.al & ~cipherState.aE);
        cipherState.aE = (cipherState.aw ^ cipherState.aE);
        cipherState.bh = (cipherState.al & cipherState.bh);
        cipherState.bh = (cipherState.cj ^ cipherState.bh);
        cipherState.cA = (cipherState.al & ~cipherState.cA);
        cipherState.cA = (cipherState.by ^ cipherState.cA);
        cipherState.am = (cipherState.al & cipherState.am);
        cipherState.am = (cipherState.bO ^ cipherState.am);
        // ab absorbs bY XOR aa, where bY was bY AND NOT bu; ab later acts as a mask in the D
        // block.
        cipherState.bY = (cipherState.aa ^ cipherState.bY);
        cipherState.ab = (cipherState.bY ^ cipherState.ab);
        // X becomes S XOR (m AND NOT (e XOR (bK AND NOT X))) and aT becomes bk XOR (m AND (bI XOR
        // (bK AND aT))). l absorbs X XOR (bu AND NOT aT), while aT keeps its own bu-masked form
        // below.
        cipherState.X = (cipherState.bK & ~cipherState.X);
        cipherState.X = (cipherState.e ^ cipherState.X);
        cipherState.X = (cipherState.m & ~cipherState.X);
        cipherState.X = (cipherState.S ^ cipherState.X);
        cipherState.aT = (cipherState.bK & cipherState.aT);
        cipherState.aT = (cipherState.bI ^ cipherState.aT);
        cipherState.aT = (cipherState.m & cipherState.aT);
        cipherState.aT = (cipherState.bk ^ cipherState.aT);
        cipherState.bk = (cipherState.bu & ~cipherState.aT);
        cipherState.bk = (cipherState.X ^ cipherState.bk);
        cipherState.l = (cipherState.bk ^ cipherState.l);
        // With l updated, bk becomes P XOR (l AND NOT P), which equals l OR P, and S becomes P XOR
        // (l AND P), which equals P AND NOT l. bI and bY are built from l AND P and bE before bI
        // is reset to l AND NOT P.
        cipherState.bk = (cipherState.l & ~cipherState.P);
        cipherState.bk = (cipherState.P ^ cipherState.bk);
        cipherState.bI = (cipherState.l & cipherState.P);
        cipherState.S = (cipherState.l & cipherState.P);
        cipherState.S = (cipherState.P ^ cipherState.S);
        cipherState.bY = (cipherState.S & ~cipherState.bE);
        cipherState.bY = (cipherState.bI ^ cipherState.bY);
        cipherState.S = (cipherState.S & ~cipherState.bE);
        cipherState.bI = (cipherState.l & ~cipherState.P);
        // aT ends as X XOR (aT AND NOT bu) XOR bt, and with aF forms X, aa, bO, aw, ch, cm and cz
        // for use under bn later. by and cj both start as ap OR bO.
        cipherState.aT = (cipherState.aT & ~cipherState.bu);
        cipherState.aT = (cipherState.X ^ cipherState.aT);
        cipherState.aT = (cipherState.aT ^ cipherState.bt);
        cipherState.X = (cipherState.aT & ~cipherState.aF);
        cipherState.aa = (cipherState.X | cipherState.aF);
        cipherState.bO = (cipherState.aT | cipherState.aF);
        cipherState.by = (cipherState.ap | cipherState.bO);
        cipherState.cj = (cipherState.ap | cipherState.bO);
        cipherState.aw = (cipherState.aT ^ cipherState.aF);
        cipherState.ch = (cipherState.aF & cipherState.aT);
        cipherState.cm = (cipherState.aF & ~cipherState.aT);
        cipherState.cj = (cipherState.cm ^ cipherState.cj);
        cipherState.cz = (cipherState.aF & ~cipherState.cm);
        // bv absorbs cc XOR (H AND aN), with cc and aN as set from bY and f in the second H block.
        // It then passes through Z and bt masks with cC and cD before bC absorbs it.
        cipherState.ck = (cipherState.H & cipherState.aN);
        cipherState.ck = (cipherState.cc ^ cipherState.ck);
        cipherState.bv = (cipherState.ck ^ cipherState.bv);
        cipherState.bv = (cipherState.bv & ~cipherState.Z);
        cipherState.bv = (cipherState.cC ^ cipherState.bv);
        cipherState.bv = (cipherState.bt & cipherState.bv);
        cipherState.bv = (cipherState.cD ^ cipherState.bv);
        cipherState.bC = (cipherState.bv ^ cipherState.bC);
        // bC is the selector for the next block, with E and M as masks. bv = a XOR bC is set first
        // because a is rewritten from bC below; ca reads bv before bv is reused.
        cipherState.bv = (cipherState.a ^ cipherState.bC);
        cipherState.cD = (cipherState.K | cipherState.bC);
        // cC, ck, ca and bL each take their incoming value or a partner masked by bC, then E. W
        // and ba are read here before W is reset to ba XOR (bC AND ba), which equals ba AND NOT
        // bC.
        cipherState.cC = (cipherState.bC & ~cipherState.W);
        cipherState.cC = (cipherState.bL ^ cipherState.cC);
        cipherState.cC = (cipherState.E | cipherState.cC);
        cipherState.ck = (cipherState.ba & ~cipherState.bC);
        cipherState.ck = (cipherState.cF ^ cipherState.ck);
        cipherState.ck = (cipherState.E | cipherState.ck);
        cipherState.ca = (cipherState.bC & ~cipherState.ca);
        cipherState.ca = (cipherState.d ^ cipherState.ca);
        cipherState.cC = (cipherState.ca ^ cipherState.cC);
        cipherState.ca = (cipherState.bC & cipherState.o);
        cipherState.ca = (cipherState.s ^ cipherState.ca);
        cipherState.ca = (cipherState.E | cipherState.ca);
        cipherState.ca = (cipherState.bv ^ cipherState.ca);
        cipherState.bL = (cipherState.bC & ~cipherState.bL);
        cipherState.bL = (cipherState.W ^ cipherState.bL);
        cipherState.bL = (cipherState.E | cipherState.bL);
        cipherState.W = (cipherState.bC & cipherState.ba);
        cipherState.W = (cipherState.ba ^ cipherState.W);
        // bv becomes M OR (W XOR (W AND NOT E)), which equals M OR (W AND E), and waits for r. W
        // is then reset to bC AND NOT aP, which s, d and cc use with be and K.
        cipherState.bv = (cipherState.W & ~cipherState.E);
        cipherState.bv = (cipherState.W ^ cipherState.bv);
        cipherState.bv = (cipherState.bv | cipherState.M);
        cipherState.W = (cipherState.bC & ~cipherState.aP);
        cipherState.s = (cipherState.be & cipherState.W);
        cipherState.d = (cipherState.W ^ cipherState.be);
        cipherState.d = (cipherState.d & cipherState.K);
        cipherState.d = (cipherState.d & ~cipherState.cF);
        cipherState.cc = (cipherState.W & cipherState.K);
        // r absorbs bH XOR (bC AND NOT cg), and bi absorbs r XOR bv. bv is then reused for P XOR
        // bi, the input to the r, cg and bH terms with l and bE.
        cipherState.cg = (cipherState.bC & ~cipherState.cg);
        cipherState.cg = (cipherState.bH ^ cipherState.cg);
        cipherState.r = (cipherState.cg ^ cipherState.r);
        cipherState.bv = (cipherState.r ^ cipherState.bv);
        cipherState.bi = (cipherState.bv ^ cipherState.bi);
        cipherState.bv = (cipherState.P ^ cipherState.bi);
        cipherState.r = (cipherState.bv ^ cipherState.l);
        cipherState.r = (cipherState.r | cipherState.bE);
        cipherState.cg = (cipherState.l & ~cipherState.bv);
        cipherState.bH = (cipherState.l & ~cipherState.bv);
        cipherState.bH = (cipherState.bv ^ cipherState.bH);
        cipherState.bH = (cipherState.bH | cipherState.bE);
        // t = bi AND NOT P is read by the next several steps and is reassigned only after i has
        // been rebuilt from l AND bi.
        cipherState.t = (cipherState.bi & ~cipherState.P);
        cipherState.bI = (cipherState.t ^ cipherState.bI);
        cipherState.bI = (cipherState.bE & cipherState.bI);
        cipherState.bI = (cipherState.bk ^ cipherState.bI);
        // au = bE OR (t XOR (l AND NOT (bi AND NOT t))), where bi AND NOT t equals bi AND P
        // because t is bi AND NOT P.
        cipherState.au = (cipherState.bi & ~cipherState.t);
        cipherState.au = (cipherState.l & ~cipherState.au);
        cipherState.au = (cipherState.t ^ cipherState.au);
        cipherState.au = (cipherState.au | cipherState.bE);
        cipherState.cB = (cipherState.l & cipherState.t);
        cipherState.cB = (cipherState.cB & ~cipherState.bE);
        cipherState.ai = (cipherState.t & ~cipherState.bE);
        cipherState.ai = (cipherState.l ^ cipherState.ai);
        cipherState.cl = (cipherState.t ^ cipherState.l);
        cipherState.bs = (cipherState.cl | cipherState.bE);
        cipherState.bs = (cipherState.bk ^ cipherState.bs);
        cipherState.bk = (cipherState.l & ~cipherState.t);
        cipherState.bk = (cipherState.bv ^ cipherState.bk);
        // bk, which held bv XOR (l AND NOT t), is read into bv = bk OR bE before being replaced by
        // bk XOR bE.
        cipherState.bv = (cipherState.bk | cipherState.bE);
        cipherState.bk = (cipherState.bk ^ cipherState.bE);
        // i = P AND NOT bi starts a chain: cg = i XOR (l AND NOT bv) goes into S, and cg is reset
        // to bi OR i, which equals bi OR P. aH, cx, cl and ce each use l AND cg or bE AND cg.
        cipherState.i = (cipherState.P & ~cipherState.bi);
        cipherState.cg = (cipherState.i ^ cipherState.cg);
        cipherState.S = (cipherState.cg ^ cipherState.S);
        cipherState.cg = (cipherState.bi | cipherState.i);
        cipherState.aH = (cipherState.l & cipherState.cg);
        cipherState.aH = (cipherState.i ^ cipherState.aH);
        cipherState.cx = (cipherState.bE & cipherState.cg);
        cipherState.cx = (cipherState.cl ^ cipherState.cx);
        cipherState.cl = (cipherState.l & cipherState.cg);
        cipherState.cl = (cipherState.t ^ cipherState.cl);
        cipherState.cl = (cipherState.cl ^ cipherState.bE);
        cipherState.ce = (cipherState.l & cipherState.cg);
        cipherState.ce = (cipherState.bi ^ cipherState.ce);
        cipherState.ce = (cipherState.ce | cipherState.bE);
        // i is narrowed to t XOR (l AND i) for ce, then set to l AND bi twice so that au and the P
        // AND bi form each get that value.
        cipherState.i = (cipherState.l & cipherState.i);
        cipherState.i = (cipherState.t ^ cipherState.i);
        cipherState.ce = (cipherState.i ^ cipherState.ce);
        cipherState.i = (cipherState.l & cipherState.bi);
        cipherState.au = (cipherState.i ^ cipherState.au);
        cipherState.i = (cipherState.l & cipherState.bi);
        // t is now P AND bi. i takes t XOR (l AND bi) into bH, t absorbs l into bv, and t is
        // finally rebuilt from cg, l, bE and aH.
        cipherState.t = (cipherState.P & cipherState.bi);
        cipherState.i = (cipherState.t ^ cipherState.i);
        cipherState.bH = (cipherState.i ^ cipherState.bH);
        cipherState.t = (cipherState.t ^ cipherState.l);
        cipherState.bv = (cipherState.t ^ cipherState.bv);
        cipherState.t = (cipherState.bi | cipherState.P);
        cipherState.t = (cipherState.l & ~cipherState.t);
        cipherState.t = (cipherState.cg ^ cipherState.t);
        cipherState.t = (cipherState.t & ~cipherState.bE);
        cipherState.t = (cipherState.aH ^ cipherState.t);
        // aS absorbs aU under the bC and E masks before aU is reused for aP XOR bC. The products
        // that follow pair be with cg = aP AND bC and its negation and mask with K and cF; bX, bD,
        // bU and i build d, which bK widens before bn absorbs it.
        cipherState.aS = (cipherState.bC & ~cipherState.aS);
        cipherState.aS = (cipherState.aU ^ cipherState.aS);
        cipherState.aS = (cipherState.aS & ~cipherState.E);
        cipherState.aU = (cipherState.aP ^ cipherState.bC);
        cipherState.cc = (cipherState.aU ^ cipherState.cc);
        cipherState.cc = (cipherState.cF | cipherState.cc);
        cipherState.aH = (cipherState.be & cipherState.bC);
        cipherState.cg = (cipherState.aP & cipherState.bC);
        cipherState.aH = (cipherState.cg ^ cipherState.aH);
        cipherState.aH = (cipherState.K | cipherState.aH);
        cipherState.i = (cipherState.be & ~cipherState.cg);
        cipherState.i = (cipherState.cg ^ cipherState.i);
        cipherState.i = (cipherState.i & ~cipherState.cF);
        cipherState.bX = (cipherState.be & ~cipherState.cg);
        cipherState.bX = (cipherState.W ^ cipherState.bX);
        cipherState.bX = (cipherState.bX & ~cipherState.K);
        cipherState.bD = (cipherState.be & ~cipherState.cg);
        cipherState.bD = (cipherState.bC ^ cipherState.bD);
        cipherState.bX = (cipherState.bD ^ cipherState.bX);
        cipherState.d = (cipherState.bX ^ cipherState.d);
        cipherState.d = (cipherState.bK | cipherState.d);
        cipherState.bX = (cipherState.be & cipherState.cg);
        cipherState.bX = (cipherState.W ^ cipherState.bX);
        cipherState.bX = (cipherState.bX & ~cipherState.K);
        cipherState.bD = (cipherState.bC & ~cipherState.cg);
        cipherState.bD = (cipherState.be & ~cipherState.bD);
        cipherState.bU = (cipherState.be & cipherState.cg);
        cipherState.bU = (cipherState.K | cipherState.bU);
        cipherState.bU = (cipherState.aU ^ cipherState.bU);
        cipherState.i = (cipherState.bU ^ cipherState.i);
        cipherState.d = (cipherState.i ^ cipherState.d);
        cipherState.bn = (cipherState.d ^ cipherState.bn);
        // bn is the selector for the terms prepared from aT and aF, with ap as a mask. aa becomes
        // ap OR (cm XOR (bn AND aa)) and is completed with aw XOR bn at the end of the block.
        cipherState.aa = (cipherState.bn & cipherState.aa);
        cipherState.aa = (cipherState.cm ^ cipherState.aa);
        cipherState.aa = (cipherState.ap | cipherState.aa);
        cipherState.d = (cipherState.bn & ~cipherState.cm);
        cipherState.d = (cipherState.cm ^ cipherState.d);
        cipherState.i = (cipherState.ap | cipherState.d);
        cipherState.bU = (cipherState.bn & ~cipherState.cm);
        cipherState.aU = (cipherState.bn & cipherState.cm);
        cipherState.aU = (cipherState.aF ^ cipherState.aU);
        cipherState.au = (cipherState.bn & cipherState.au);
        cipherState.au = (cipherState.bv ^ cipherState.au);
        // bv = aw XOR (bn AND aT) is shared: bQ and bw both start as ap OR bv, and aM takes bv XOR
        // (aU AND ap). The two copies diverge when bw absorbs aU and bQ absorbs ch.
        cipherState.bv = (cipherState.bn & cipherState.aT);
        cipherState.bv = (cipherState.aw ^ cipherState.bv);
        cipherState.bQ = (cipherState.ap | cipherState.bv);
        cipherState.bw = (cipherState.ap | cipherState.bv);
        cipherState.an = (cipherState.bn & cipherState.aw);
        cipherState.by = (cipherState.an ^ cipherState.by);
        cipherState.an = (cipherState.bn & cipherState.X);
        cipherState.bN = (cipherState.bn & cipherState.aT);
        cipherState.bN = (cipherState.bN & ~cipherState.ap);
        cipherState.bN = (cipherState.aU ^ cipherState.bN);
        // r becomes cf AND (ai XOR (bn AND NOT r)), then absorbs cB, and o absorbs the result. r
        // is reused right after for an ap-masked aw term.
        cipherState.r = (cipherState.bn & ~cipherState.r);
        cipherState.r = (cipherState.ai ^ cipherState.r);
        cipherState.r = (cipherState.cf & cipherState.r);
        // X absorbs bn, is ORed with ap and XORed with d, where d still holds cm XOR (bn AND NOT
        // cm), which equals cm OR bn. d is reset right after, so this step must stay first.
        cipherState.X = (cipherState.X ^ cipherState.bn);
        cipherState.X = (cipherState.ap | cipherState.X);
        cipherState.X = (cipherState.d ^ cipherState.X);
        cipherState.d = (cipherState.bn & cipherState.cm);
        cipherState.d = (cipherState.cm ^ cipherState.d);
        cipherState.d = (cipherState.d & ~cipherState.ap);
        cipherState.ai = (cipherState.ap & ~cipherState.bn);
        cipherState.cm = (cipherState.bn & cipherState.cm);
        cipherState.cm = (cipherState.aT ^ cipherState.cm);
        cipherState.cm = (cipherState.ap | cipherState.cm);
        cipherState.aU = (cipherState.bn & ~cipherState.aT);
        cipherState.aU = (cipherState.aF ^ cipherState.aU);
        cipherState.aM = (cipherState.aU & cipherState.ap);
        cipherState.aM = (cipherState.bv ^ cipherState.aM);
        cipherState.bw = (cipherState.aU ^ cipherState.bw);
        cipherState.ch = (cipherState.bn & cipherState.ch);
        cipherState.ch = (cipherState.bO ^ cipherState.ch);
        cipherState.bQ = (cipherState.ch ^ cipherState.bQ);
        cipherState.ch = (cipherState.bn & ~cipherState.aF);
        cipherState.ch = (cipherState.aT ^ cipherState.ch);
        cipherState.cm = (cipherState.ch ^ cipherState.cm);
        // ce becomes t XOR (bn AND NOT ce) and is read again only in the S chain below.
        cipherState.ce = (cipherState.bn & ~cipherState.ce);
        cipherState.ce = (cipherState.t ^ cipherState.ce);
        cipherState.ch = (cipherState.bn & ~cipherState.aT);
        cipherState.ch = (cipherState.bO ^ cipherState.ch);
        cipherState.cB = (cipherState.bn & ~cipherState.cB);
        cipherState.cB = (cipherState.bk ^ cipherState.cB);
        cipherState.r = (cipherState.cB ^ cipherState.r);
        cipherState.o = (cipherState.r ^ cipherState.o);
        cipherState.r = (cipherState.bn & ~cipherState.aw);
        cipherState.r = (cipherState.cz ^ cipherState.r);
        cipherState.r = (cipherState.ap | cipherState.r);
        cipherState.r = (cipherState.ch ^ cipherState.r);
        cipherState.ch = (cipherState.bn & cipherState.aT);
        cipherState.ch = (cipherState.aT ^ cipherState.ch);
        cipherState.i = (cipherState.ch ^ cipherState.i);
        cipherState.cl = (cipherState.cl | cipherState.bn);
        cipherState.cl = (cipherState.t ^ cipherState.cl);
        cipherState.bH = (cipherState.bn & ~cipherState.bH);
        cipherState.bH = (cipherState.bI ^ cipherState.bH);
        cipherState.bH = (cipherState.bH & cipherState.cf);
        cipherState.bH = (cipherState.au ^ cipherState.bH);
        cipherState.bb = (cipherState.bH ^ cipherState.bb);
        // S ends as ay XOR ce XOR (cf AND NOT (bY XOR (bn AND S))), and ce is set to its bitwise
        // complement, so a lane where S is 1 has ce 0. bs is handled the same way with K, and cl
        // receives its complement.
        cipherState.S = (cipherState.bn & cipherState.S);
        cipherState.S = (cipherState.bY ^ cipherState.S);
        cipherState.S = (cipherState.cf & ~cipherState.S);
        cipherState.S = (cipherState.ce ^ cipherState.S);
        cipherState.S = (cipherState.S ^ cipherState.ay);
        cipherState.ce = (~cipherState.S);
        cipherState.bs = (cipherState.bn & ~cipherState.bs);
        cipherState.bs = (cipherState.cx ^ cipherState.bs);
        cipherState.bs = (cipherState.cf & ~cipherState.bs);
        cipherState.bs = (cipherState.cl ^ cipherState.bs);
        cipherState.bs = (cipherState.bs ^ cipherState.K);
        cipherState.cl = (~cipherState.bs);
        cipherState.aw = (cipherState.aw ^ cipherState.bn);
        cipherState.aa = (cipherState.aw ^ cipherState.aa);
        // bR and bL combine bC, cF and M. Z absorbs bL XOR ck once ck has absorbed a; bL and ck
        // both become Z AND NOT ae after Z is updated.
        cipherState.bR = (cipherState.bC & cipherState.bR);
        cipherState.bR = (cipherState.cF ^ cipherState.bR);
        cipherState.bL = (cipherState.bR ^ cipherState.bL);
        cipherState.bL = (cipherState.M | cipherState.bL);
        cipherState.bR = (cipherState.be & cipherState.bC);
        cipherState.bR = (cipherState.bC ^ cipherState.bR);
        cipherState.bR = (cipherState.bR & ~cipherState.K);
        cipherState.bR = (cipherState.aP ^ cipherState.bR);
        cipherState.bR = (cipherState.cF | cipherState.bR);
        // aw is reused for be AND NOT bC AND NOT K and waits for aQ further down.
        cipherState.aw = (cipherState.be & ~cipherState.bC);
        cipherState.aw = (cipherState.aw & ~cipherState.K);
        cipherState.a = (cipherState.bC & ~cipherState.a);
        cipherState.a = (cipherState.B ^ cipherState.a);
        cipherState.ck = (cipherState.a ^ cipherState.ck);
        cipherState.bL = (cipherState.ck ^ cipherState.bL);
        cipherState.Z = (cipherState.bL ^ cipherState.Z);
        cipherState.bL = (cipherState.Z & ~cipherState.ae);
        cipherState.ck = (cipherState.Z & ~cipherState.ae);
        // av and bA are rewritten from their incoming values under bC; aS absorbs bA, is masked by
        // M, absorbs cC, and ad absorbs it.
        cipherState.av = (cipherState.bC & ~cipherState.av);
        cipherState.av = (cipherState.ba ^ cipherState.av);
        cipherState.av = (cipherState.av & ~cipherState.E);
        cipherState.bA = (cipherState.bC & ~cipherState.bA);
        cipherState.bA = (cipherState.af ^ cipherState.bA);
        cipherState.aS = (cipherState.bA ^ cipherState.aS);
        cipherState.aS = (cipherState.aS & ~cipherState.M);
        cipherState.aS = (cipherState.cC ^ cipherState.aS);
        cipherState.ad = (cipherState.aS ^ cipherState.ad);
        // ad selects among the al-masked pairs, and bu, am, aI and k absorb the results. cs, aE
        // and cw are set to the complements of the new bu, am and aI, so a lane where bu is 1 has
        // cs 0.
        cipherState.cs = (cipherState.ad & ~cipherState.cs);
        cipherState.cs = (cipherState.cA ^ cipherState.cs);
        cipherState.bu = (cipherState.cs ^ cipherState.bu);
        cipherState.cs = (~cipherState.bu);
        cipherState.am = (cipherState.ad & cipherState.am);
        cipherState.am = (cipherState.aE ^ cipherState.am);
        cipherState.am = (cipherState.am ^ cipherState.cF);
        cipherState.aE = (~cipherState.am);
        cipherState.cw = (cipherState.ad & ~cipherState.cw);
        cipherState.cw = (cipherState.bh ^ cipherState.cw);
        cipherState.aI = (cipherState.cw ^ cipherState.aI);
        cipherState.cw = (~cipherState.aI);
        cipherState.aV = (cipherState.ad & cipherState.aV);
        cipherState.aV = (cipherState.bM ^ cipherState.aV);
        cipherState.k = (cipherState.aV ^ cipherState.k);
        // aV is reused for bC XOR be into aH and then for aP OR bC, which bM, cg, s and cc pair
        // with be, K and cF. cg is rebuilt three times here and each form is consumed before the
        // next.
        cipherState.aV = (cipherState.bC ^ cipherState.be);
        cipherState.aH = (cipherState.aV ^ cipherState.aH);
        cipherState.aV = (cipherState.aP | cipherState.bC);
        cipherState.bM = (cipherState.be & ~cipherState.aV);
        cipherState.bM = (cipherState.cg ^ cipherState.bM);
        cipherState.cg = (cipherState.be & cipherState.aV);
        cipherState.cg = (cipherState.aV ^ cipherState.cg);
        cipherState.cg = (cipherState.K | cipherState.cg);
        cipherState.cg = (cipherState.bM ^ cipherState.cg);
        cipherState.s = (cipherState.aV ^ cipherState.s);
        cipherState.s = (cipherState.s & ~cipherState.cF);
        cipherState.s = (cipherState.cg ^ cipherState.s);
        cipherState.cg = (cipherState.be & ~cipherState.aV);
        cipherState.cg = (cipherState.aP ^ cipherState.cg);
        cipherState.cg = (cipherState.cg & ~cipherState.K);
        cipherState.cg = (cipherState.cy ^ cipherState.cg);
        cipherState.cc = (cipherState.cg ^ cipherState.cc);
        cipherState.cg = (cipherState.be & ~cipherState.aV);
        cipherState.cg = (cipherState.W ^ cipherState.cg);
        cipherState.cg = (cipherState.cg & cipherState.K);
        cipherState.cg = (cipherState.aP ^ cipherState.cg);
        cipherState.bR = (cipherState.cg ^ cipherState.bR);
        // bR is widened by bK and XORed with s before f absorbs it. This is f's second update in
        // the call, so every later term that reads f sees this value, unlike the earlier H and v
        // terms.
        cipherState.bR = (cipherState.bR | cipherState.bK);
        cipherState.bR = (cipherState.s ^ cipherState.bR);
        cipherState.f = (cipherState.bR ^ cipherState.f);
        // This block derives terms of the new f with aG, v, Z and ae. s = f AND NOT ae is shared
        // by cg, ck, W, cy, bM and as; cg equals Z AND NOT (f AND ae) because f AND NOT s is f AND
        // ae.
        cipherState.bR = (cipherState.f & ~cipherState.aG);
        cipherState.s = (cipherState.f & ~cipherState.ae);
        cipherState.cg = (cipherState.f & ~cipherState.s);
        cipherState.cg = (cipherState.Z & ~cipherState.cg);
        cipherState.ck = (cipherState.s ^ cipherState.ck);
        cipherState.W = (cipherState.s ^ cipherState.Z);
        cipherState.cy = (cipherState.Z & cipherState.s);
        cipherState.bM = (cipherState.Z & cipherState.s);
        cipherState.bh = (cipherState.f & ~cipherState.aG);
        cipherState.bh = (cipherState.v ^ cipherState.bh);
        cipherState.cA = (cipherState.f & ~cipherState.v);
        cipherState.aS = (cipherState.f ^ cipherState.v);
        // aS is reused several times: f XOR v for cC, bA, af and ba; then v OR f for bH; then (v
        // OR f) AND NOT v, which equals f AND NOT v, for au and bH; finally Z AND f before it
        // absorbs bk.
        cipherState.cC = (cipherState.aG | cipherState.aS);
        cipherState.bA = (cipherState.aS & ~cipherState.aG);
        cipherState.af = (cipherState.aG | cipherState.aS);
        cipherState.ba = (cipherState.aS & ~cipherState.aG);
        cipherState.a = (cipherState.Z & cipherState.f);
        cipherState.cx = (cipherState.Z & ~cipherState.f);
        cipherState.bY = (cipherState.aG | cipherState.f);
        cipherState.bY = (cipherState.aS ^ cipherState.bY);
        cipherState.aS = (cipherState.v | cipherState.f);
        cipherState.bH = (cipherState.aG | cipherState.aS);
        cipherState.aS = (cipherState.aS & ~cipherState.v);
        cipherState.au = (cipherState.aG | cipherState.aS);
        cipherState.bH = (cipherState.aS ^ cipherState.bH);
        cipherState.aS = (cipherState.Z & cipherState.f);
        cipherState.bI = (cipherState.Z & ~cipherState.f);
        // t = ae OR f feeds ch, cz, cB and bL; bL becomes aT AND NOT (t XOR (Z AND NOT ae)). t is
        // then reset to s XOR (Z AND NOT f).
        cipherState.t = (cipherState.ae | cipherState.f);
        cipherState.ch = (cipherState.t ^ cipherState.Z);
        cipherState.cz = (cipherState.Z & ~cipherState.t);
        cipherState.cz = (cipherState.ae ^ cipherState.cz);
        cipherState.cB = (cipherState.Z & ~cipherState.t);
        cipherState.bL = (cipherState.t ^ cipherState.bL);
        cipherState.bL = (cipherState.aT & ~cipherState.bL);
        cipherState.t = (cipherState.Z & ~cipherState.f);
        cipherState.t = (cipherState.s ^ cipherState.t);
        // bk = f AND v and bO = v AND NOT bk, which equals v AND NOT f. cC, ba and aU absorb bO,
        // bJ absorbs bk, and bk is then reused for ae AND NOT f.
        cipherState.bk = (cipherState.f & cipherState.v);
        cipherState.bO = (cipherState.v & ~cipherState.bk);
        cipherState.cC = (cipherState.bO ^ cipherState.cC);
        cipherState.ba = (cipherState.bO ^ cipherState.ba);
        cipherState.aU = (cipherState.aG | cipherState.bO);
        cipherState.aU = (cipherState.bO ^ cipherState.aU);
        cipherState.bJ = (cipherState.bk ^ cipherState.bJ);
        // bk = ae AND NOT f is XORed into cg, aS, bM, bI and cb. bv = bk OR f, which equals ae OR
        // f, feeds cy and bO.
        cipherState.bk = (cipherState.ae & ~cipherState.f);
        cipherState.bO = (cipherState.Z & ~cipherState.bk);
        cipherState.cg = (cipherState.bk ^ cipherState.cg);
        cipherState.aS = (cipherState.bk ^ cipherState.aS);
        cipherState.bM = (cipherState.bk ^ cipherState.bM);
        cipherState.bv = (cipherState.bk | cipherState.f);
        cipherState.cy = (cipherState.bv ^ cipherState.cy);
        cipherState.bO = (cipherState.bv ^ cipherState.bO);
        cipherState.bO = (cipherState.aT & cipherState.bO);
        cipherState.bv = (cipherState.Z & ~cipherState.bk);
        cipherState.bv = (cipherState.bk ^ cipherState.bv);
        cipherState.as = (cipherState.Z & cipherState.bk);
        cipherState.as = (cipherState.s ^ cipherState.as);
        cipherState.bI = (cipherState.bk ^ cipherState.bI);
        cipherState.cb = (cipherState.bk ^ cipherState.Z);
        cipherState.aK = (cipherState.Z & cipherState.f);
        cipherState.aK = (cipherState.ae ^ cipherState.aK);
        // aJ = ae XOR f feeds R, aO and cx before it is reused for v AND NOT f, which bR absorbs.
        // ar = f XOR aG.
        cipherState.aJ = (cipherState.ae ^ cipherState.f);
        cipherState.R = (cipherState.Z & cipherState.aJ);
        cipherState.R = (cipherState.ae ^ cipherState.R);
        cipherState.aO = (cipherState.aJ ^ cipherState.Z);
        cipherState.cx = (cipherState.aJ ^ cipherState.cx);
        cipherState.aJ = (cipherState.v & ~cipherState.f);
        cipherState.bR = (cipherState.aJ ^ cipherState.bR);
        cipherState.ar = (cipherState.f ^ cipherState.aG);
        // aV becomes (aP OR bC) AND NOT bC, which equals aP AND NOT bC. K absorbs it, then bD, bX,
        // cF, bK and cc, and bl absorbs K; K is then reused for aL AND NOT bl.
        cipherState.aV = (cipherState.aV & ~cipherState.bC);
        cipherState.K = (cipherState.K | cipherState.aV);
        cipherState.K = (cipherState.bD ^ cipherState.K);
        cipherState.K = (cipherState.K & ~cipherState.cF);
        cipherState.bD = (cipherState.be & ~cipherState.bC);
        cipherState.bD = (cipherState.bC ^ cipherState.bD);
        cipherState.bX = (cipherState.bD ^ cipherState.bX);
        cipherState.K = (cipherState.bX ^ cipherState.K);
        cipherState.K = (cipherState.K & ~cipherState.bK);
        cipherState.K = (cipherState.cc ^ cipherState.K);
        cipherState.bl = (cipherState.K ^ cipherState.bl);
        // K, bD, bf and the first form of J all equal aL AND NOT bl, and bX and bo both equal bl
        // OR aL. J becomes bE AND NOT (bi AND (aL XOR (aL AND NOT bl))), where the inner XOR
        // equals aL AND bl.
        cipherState.K = (cipherState.aL & ~cipherState.bl);
        cipherState.cc = (cipherState.aL ^ cipherState.bl);
        cipherState.bX = (cipherState.bl | cipherState.aL);
        cipherState.bD = (cipherState.aL & ~cipherState.bl);
        cipherState.bo = (cipherState.bl | cipherState.aL);
        cipherState.bf = (cipherState.aL & ~cipherState.bl);
        cipherState.J = (cipherState.aL & ~cipherState.bl);
        cipherState.J = (cipherState.aL ^ cipherState.J);
        cipherState.J = (cipherState.J & cipherState.bi);
        cipherState.J = (cipherState.bE & ~cipherState.J);
        // aA is rewritten from its incoming value under bC, joins av with M and ca, and D absorbs
        // the result. D then selects in the block below, where T and ab act as further masks.
        cipherState.aA = (cipherState.bC & ~cipherState.aA);
        cipherState.aA = (cipherState.B ^ cipherState.aA);
        cipherState.av = (cipherState.aA ^ cipherState.av);
        cipherState.av = (cipherState.av | cipherState.M);
        cipherState.av = (cipherState.ca ^ cipherState.av);
        cipherState.D = (cipherState.av ^ cipherState.D);
        // Several fields start from shared D terms: ca = cq XOR (cq AND NOT D) equals cq AND D; B
        // = T AND NOT (h XOR (D OR at)); bV = L XOR (D OR L) equals D AND NOT L.
        cipherState.av = (cipherState.at & ~cipherState.D);
        cipherState.av = (cipherState.L ^ cipherState.av);
        cipherState.av = (cipherState.T | cipherState.av);
        cipherState.ca = (cipherState.cq & ~cipherState.D);
        cipherState.ca = (cipherState.cq ^ cipherState.ca);
        cipherState.aA = (cipherState.ca & ~cipherState.T);
        cipherState.cA = (cipherState.cA & cipherState.D);
        cipherState.cA = (cipherState.aU ^ cipherState.cA);
        cipherState.cA = (cipherState.L & cipherState.cA);
        cipherState.B = (cipherState.D | cipherState.at);
        cipherState.B = (cipherState.h ^ cipherState.B);
        cipherState.B = (cipherState.T & ~cipherState.B);
        cipherState.bA = (cipherState.D & ~cipherState.bA);
        cipherState.bA = (cipherState.bH ^ cipherState.bA);
        cipherState.bH = (cipherState.aX & ~cipherState.D);
        cipherState.bV = (cipherState.D | cipherState.L);
        cipherState.bV = (cipherState.L ^ cipherState.bV);
        cipherState.aA = (cipherState.bV ^ cipherState.aA);
        cipherState.bS = (cipherState.bV ^ cipherState.bS);
        cipherState.bS = (cipherState.ab & ~cipherState.bS);
        cipherState.bS = (cipherState.aA ^ cipherState.bS);
        cipherState.bV = (cipherState.bV & ~cipherState.T);
        // aA is reused for D OR h: bg and n share T AND NOT aA, and aA then becomes ab AND NOT (L
        // XOR (T AND NOT aA)) before absorbing bx.
        cipherState.aA = (cipherState.D | cipherState.h);
        cipherState.bg = (cipherState.T & ~cipherState.aA);
        cipherState.bg = (cipherState.aX ^ cipherState.bg);
        cipherState.bg = (cipherState.ab & cipherState.bg);
        cipherState.n = (cipherState.T & ~cipherState.aA);
        cipherState.n = (cipherState.bH ^ cipherState.n);
        cipherState.bg = (cipherState.n ^ cipherState.bg);
        cipherState.aA = (cipherState.T & ~cipherState.aA);
        cipherState.aA = (cipherState.L ^ cipherState.aA);
        cipherState.aA = (cipherState.ab & ~cipherState.aA);
        cipherState.aq = (cipherState.D | cipherState.aq);
        cipherState.aq = (cipherState.at ^ cipherState.aq);
        cipherState.bx = (cipherState.aq ^ cipherState.bx);
        cipherState.aA = (cipherState.bx ^ cipherState.aA);
        // bx is reused for ct XOR D, where ct is h XOR L; bV, aQ and ba absorb it.
        cipherState.bx = (cipherState.ct ^ cipherState.D);
        cipherState.bV = (cipherState.bx ^ cipherState.bV);
        cipherState.cC = (cipherState.cC & ~cipherState.D);
        cipherState.cC = (cipherState.aU ^ cipherState.cC);
        cipherState.cC = (cipherState.L & ~cipherState.cC);
        // aU = cq XOR (aQ AND NOT D), with aQ = h AND L and cq still h AND NOT L, goes into aY and
        // av. aQ is then narrowed through D and T and XORed with bx.
        cipherState.aU = (cipherState.aQ & ~cipherState.D);
        cipherState.aU = (cipherState.cq ^ cipherState.aU);
        cipherState.aY = (cipherState.aU ^ cipherState.aY);
        cipherState.aY = (cipherState.ab & cipherState.aY);
        cipherState.av = (cipherState.aU ^ cipherState.av);
        cipherState.aQ = (cipherState.aQ & ~cipherState.D);
        cipherState.aQ = (cipherState.T & ~cipherState.aQ);
        cipherState.aQ = (cipherState.bx ^ cipherState.aQ);
        cipherState.bh = (cipherState.D & cipherState.bh);
        cipherState.bh = (cipherState.ar ^ cipherState.bh);
        // ar is reused for T OR D after bh has read its f XOR aG value, and aY absorbs it.
        cipherState.ar = (cipherState.T | cipherState.D);
        cipherState.aY = (cipherState.ar ^ cipherState.aY);
        cipherState.af = (cipherState.D | cipherState.af);
        cipherState.af = (cipherState.aJ ^ cipherState.af);
        cipherState.af = (cipherState.L & cipherState.af);
        cipherState.af = (cipherState.bh ^ cipherState.af);
        cipherState.aJ = (cipherState.D & cipherState.aJ);
        cipherState.aJ = (cipherState.au ^ cipherState.aJ);
        cipherState.aJ = (cipherState.L & ~cipherState.aJ);
        cipherState.aJ = (cipherState.bA ^ cipherState.aJ);
        cipherState.bA = (cipherState.cq & ~cipherState.D);
        cipherState.bA = (cipherState.ct ^ cipherState.bA);
        cipherState.bA = (cipherState.bA & ~cipherState.T);
        cipherState.bA = (cipherState.ca ^ cipherState.bA);
        cipherState.bA = (cipherState.ab & ~cipherState.bA);
        cipherState.bR = (cipherState.D & cipherState.bR);
        cipherState.bR = (cipherState.bY ^ cipherState.bR);
        cipherState.cC = (cipherState.bR ^ cipherState.cC);
        cipherState.ba = (cipherState.D & ~cipherState.ba);
        cipherState.ba = (cipherState.bJ ^ cipherState.ba);
        cipherState.cA = (cipherState.ba ^ cipherState.cA);
        cipherState.ba = (cipherState.at & ~cipherState.D);
        cipherState.ba = (cipherState.aX ^ cipherState.ba);
        cipherState.ba = (cipherState.ba & ~cipherState.T);
        cipherState.ba = (cipherState.bx ^ cipherState.ba);
        cipherState.bA = (cipherState.ba ^ cipherState.bA);
        // ct becomes at XOR (D OR ct) for B. bV is rebuilt from h, D, T and ab and absorbs av; cq,
        // which held h AND NOT L, is narrowed by D, T and ab and XORed with aQ.
        cipherState.ct = (cipherState.D | cipherState.ct);
        cipherState.ct = (cipherState.at ^ cipherState.ct);
        cipherState.B = (cipherState.ct ^ cipherState.B);
        cipherState.B = (cipherState.ab & ~cipherState.B);
        cipherState.B = (cipherState.bV ^ cipherState.B);
        cipherState.bV = (cipherState.h & ~cipherState.D);
        cipherState.bV = (cipherState.h ^ cipherState.bV);
        cipherState.bV = (cipherState.bV & ~cipherState.T);
        cipherState.bV = (cipherState.D ^ cipherState.bV);
        cipherState.bV = (cipherState.ab & cipherState.bV);
        cipherState.bV = (cipherState.av ^ cipherState.bV);
        cipherState.cq = (cipherState.cq & ~cipherState.D);
        cipherState.cq = (cipherState.cq & cipherState.T);
        cipherState.cq = (cipherState.ab & ~cipherState.cq);
        cipherState.cq = (cipherState.aQ ^ cipherState.cq);
        // aQ is reused for be AND aP AND NOT bC, which both cD and aw absorb; x absorbs the XOR of
        // the two resulting chains.
        cipherState.aQ = (cipherState.aP & ~cipherState.bC);
        cipherState.aQ = (cipherState.be & cipherState.aQ);
        cipherState.cD = (cipherState.aQ ^ cipherState.cD);
        cipherState.cD = (cipherState.cF | cipherState.cD);
        cipherState.cD = (cipherState.aV ^ cipherState.cD);
        cipherState.cD = (cipherState.cD & ~cipherState.bK);
        cipherState.aw = (cipherState.aQ ^ cipherState.aw);
        cipherState.aw = (cipherState.cF | cipherState.aw);
        cipherState.aw = (cipherState.aH ^ cipherState.aw);
        cipherState.cD = (cipherState.aw ^ cipherState.cD);
        cipherState.x = (cipherState.cD ^ cipherState.x);
        // aN, which held bY XOR f from the second H block, becomes H AND NOT aN; this is the last
        // write of the call.
        cipherState.aN = (cipherState.H & ~cipherState.aN);
    }
}
